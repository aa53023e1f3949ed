/*
 * Empty marker item that serves as ProfileBlinkBoxAdapter's title row.
 */
package profile.adapter

import profile.ItemType

class TitleItem : ItemType.ZeroType()
