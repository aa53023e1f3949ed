/*
 * Carries the full List<StrangerPrologue> type for Gson deserialization at runtime.
 */
package api.web

import com.google.gson.reflect.TypeToken
import message.model.StrangerPrologue

class StrangerPrologueListType : TypeToken<List<StrangerPrologue>>()
