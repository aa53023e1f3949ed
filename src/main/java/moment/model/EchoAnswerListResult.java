/*
 * Immutable page of answers to one echo question: the question, its answer moments, a paging
 * symbol, an end flag and a count.
 */
package moment.model;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class EchoAnswerListResult {
    @NonNull
    private final EchoQuestionInfo questionInfo;

    @NonNull
    private final List<MomentInfo> answerList;
    private final String symbol;
    private final boolean end;
    private final int count;

    public EchoAnswerListResult(EchoQuestionInfo questionInfo, List<MomentInfo> answerList,
                                String symbol, boolean end, int count) {
        this.questionInfo = questionInfo;
        // A null answer list becomes an empty ArrayList, so getAnswerList never returns null. A
        // non-null list is kept by reference, so later changes to the caller's list show through
        // here.
        this.answerList = null == answerList ? new ArrayList<>() : answerList;
        this.symbol = symbol;
        this.end = end;
        this.count = count;
    }

    public List<MomentInfo> getAnswerList() {
        return answerList;
    }

    public int getCount() {
        return count;
    }

    @NonNull
    public EchoQuestionInfo getQuestionInfo() {
        return questionInfo;
    }

    public String getSymbol() {
        return symbol;
    }

    public boolean isEnd() {
        return end;
    }
}
