/*
 * Gson type token that captures the generic type List<? extends AnswerWeekRank> for
 * deserialization.
 */
package api.web;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import renlalia.model.AnswerWeekRank;

public final class AnswerWeekRankListType extends TypeToken<List<? extends AnswerWeekRank>> {
    AnswerWeekRankListType() {
    }
}
