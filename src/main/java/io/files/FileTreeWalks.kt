/*
 * Extension functions that create a FileTreeWalk from a file, either top-down, bottom-up or in a
 * given direction.
 */
package io.files

import java.io.File

public fun File.topDownWalk(): FileTreeWalk =
    newWalk(WalkDirection.TOP_DOWN)


public fun File.bottomUpWalk(): FileTreeWalk =
    newWalk(WalkDirection.BOTTOM_UP)


public fun File.newWalk(direction: WalkDirection): FileTreeWalk =
    FileTreeWalk(this, direction)
