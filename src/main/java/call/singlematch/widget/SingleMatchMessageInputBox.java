/*
 * Builds a chat input bar that moves between the soft keyboard, an emoji panel and a fixed tool
 * bar, with each panel wrapped in an InputFunction and shown through the base class's
 * switchFunction. Both panels are built on first access and then cached, so the identity checks
 * against getMessageFaceView() tell which panel is current. Observer listeners move focus into or
 * out of the text field as panels show and hide. Text changes toggle the send button and are
 * passed on to the observer. A nested timer-driven counter fills a progress ring on the left
 * button when it is tapped.
 */
package call.singlematch.widget;

import callbacks.EmojiClickListener;

import android.content.Context;
import android.graphics.Point;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.prefs.PrefsStore;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.model.FaceList;
import cn.velmeria.lmkit.text.SimpleTextWatcher;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import common.widget.CircleProgressBar;
import common.widget.emoji.EmojiContainerRoot;
import common.widget.inputbox.EmojiViewer;
import common.widget.inputbox.core.InputBoxBase;
import common.widget.inputbox.core.InputBoxObserver;
import common.widget.inputbox.core.InputFunction;

import java.lang.ref.WeakReference;
import java.util.TimerTask;

import ornament.model.StickerDetailsBean;

import scheduling.TaskScheduler;

public class SingleMatchMessageInputBox extends InputBoxBase implements View.OnClickListener {
    private InputFunction messageFaceView;
    private InputFunction toolBarContainer;

    private ImageView sendButton;
    private RelativeLayout leftButton;
    private CircleProgressBar leftProgress;
    private ImageView keyboardButton;
    private ImageView faceButton;
    private EditText editText;
    public SingleMatchMessageInputBox(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        // The stub has to be inflated first, because every view looked up below lives in this
        // layout.
        inflateStub(R.layout.stub_single_match_message_input_bar,R.id.single_match_message_input_bar);
        sendButton = (ImageView)findViewById(R.id.input_send);
        leftButton = (RelativeLayout)findViewById(R.id.input_left_btn);
        keyboardButton = (ImageView)findViewById(R.id.input_box_edit_key_board);
        faceButton = (ImageView)findViewById(R.id.input_box_edit_face);
        editText = (EditText)findViewById(R.id.input_box_edit_text);
        leftProgress = (CircleProgressBar)findViewById(R.id.input_left_progress);
        sendButton.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        keyboardButton.setOnClickListener(this);
        faceButton.setOnClickListener(this);
        editText.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
                // The send button is visible only while the field holds at least one character,
                // and the observer is notified in both cases.
                if (s.length()>0){
                    sendButton.setVisibility(View.VISIBLE);
                }else {
                    sendButton.setVisibility(View.GONE);
                }

                notifyTextChanged(s);
            }
        });
        editText.setOnTouchListener(this::onKeywordsTouch);
        editText.setOnFocusChangeListener(this::onEditFocusChanged);
        // Hiding any panel gives focus back to the field. Showing any panel other than the emoji
        // panel removes focus, so the emoji panel keeps the caret it inserts at and deletes from.
        getInputBoxObserver().addFunctionListener(new InputBoxObserver.FunctionListener() {
            @Override
            public void onFunctionWillHide(InputFunction function) {
                editText.requestFocus();
            }

            @Override
            public void onFunctionWillShow(InputFunction function) {
                if (function != getMessageFaceView()) {
                    editText.clearFocus();
                }
            }
        });
        // The bar opens with the tool bar as the current panel, which also creates it and reports
        // the value 2 through switchFunction.
        switchFunction(getToolBarContainer());

        observeInputBox();

        // Step 200 and maximum 10000 mean the ring needs 50 ticks to finish, and the step is also
        // passed as the scheduling period.
        progressTask = new CountingProgress(leftProgress, leftButton, 200, 10000);

    }



    /**
     * A touch counts as a tap when the time from down to up is under 500, for example down at 1000
     * and up at 1300 gives 300. A tap closes any panel except the emoji panel and raises the
     * keyboard. Returning false lets the EditText still handle the touch for caret placement.
     */
    private boolean onKeywordsTouch(View button, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            long time = event.getEventTime() - event.getDownTime();
            if (time < 500) {
                if (getCurrentFunction() != getMessageFaceView()) {
                    switchFunction(null);
                }
                ActivityHelper.showSoftInputNow(getContext(), getEditText());
            }
        }
        return false;
    }

    private void onToolSelected(int id) {
    }

    // Hides the hint while focused and restores it from the tag afterwards.
    private void onEditFocusChanged(View hintView, boolean hasFocus) {
        if (editText != null) {
            String hintText = "";
            // On focus the hint is kept in the view's tag so the same text can be restored on
            // blur. If no tag was ever stored, the hint becomes empty.
            if (hasFocus && editText.getHint() != null) {
                hintText = editText.getHint().toString();
                editText.setTag(hintText);
                editText.setHint("");
            } else {
                if (editText.getTag() != null) {
                    hintText = editText.getTag().toString();
                    editText.setHint(hintText);
                } else {
                    editText.setHint(hintText);
                }

            }
        }
    }



    @Override
    public boolean switchFunction(InputFunction function){
        // A message goes out before delegating: 1 for the cached emoji panel, 2 for any other
        // non-null function, and none for closing with null. The comparison uses the field, so
        // while the emoji panel has not been built, a null argument matches the first branch.
        if(function == messageFaceView){
            MessageProxy.sendMessage(40260031,1);
        }else if(function!=null){
            MessageProxy.sendMessage(40260031,2);
        }
        return super.switchFunction(function);
    }

    /**
     * A hide request closes every panel. A show request brings back the tool bar only when nothing
     * is currently shown, so an open emoji panel stays open.
     */
    public void observeInputBox() {
        getInputBoxObserver().addFunctionRequestListener(new InputBoxObserver.FunctionRequestListener() {
            @Override
            public boolean onHideRequested() {
                switchFunction(null);
                return false;
            }

            @Override
            public boolean onShowRequested() {
                if (getCurrentFunction() == null) {
                    switchFunction(getToolBarContainer());
                }
                return false;
            }
        });
    }

    void notifyTextChanged(Editable s) {
        getInputBoxObserver().notifyTextChanged(s);
    }





    public EditText getEditText() {
        return editText;
    }



    public void setOnToolClickListener(OnToolClickListener listener) {
    }

    public void setOnSendListener(OnSendListener sendListener) {
    }


    /**
     * The emoji panel is built once and the same InputFunction is returned afterwards, which the
     * identity comparisons depend on. The container height is the stored keyboard height raised to
     * at least 198 dp: a stored 150 px where 198 dp is 594 px becomes 594. The InputFunction
     * height is set to 198 dp itself.
     */
    public InputFunction getMessageFaceView() {
        if (messageFaceView == null) {
            EmojiContainerRoot emojiContainer = new EmojiContainerRoot(getContext());
            int keyboardHeight = PrefsStore.getKeyboardHeight();
            int minHeight = ViewHelper.dp2px(getContext(), 198);
            if (keyboardHeight<minHeight){
                keyboardHeight = minHeight;
            }
            emojiContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, keyboardHeight));
            EmojiViewer emojiViewer = new EmojiViewer(getContext());
            emojiContainer.setIMessageInput(new EmojiClickListener() {
                @Override
                public void onDeleteClick() {

                    int selectionStart = getEditText().getSelectionStart();
                    // Deletion works from the selection start, and at position 0 there is nothing
                    // before the caret to remove.
                    if (selectionStart == 0) {
                        return;
                    }
                    // Removes a whole three-character face code at once when present.
                    int newSelectionStart = selectionStart - 1;
                    if (selectionStart >= 3 && selectionStart >= 3) {
                        Editable editable = getEditText().getText();
                        String sub = editable.subSequence(selectionStart - 3, selectionStart).toString();
                        // The loop count comes from the thumbnail id array while names are read
                        // from the name array at the same index. For example, with the caret at 5
                        // and a face name at 2 to 5, the range 2 to 5 is deleted; otherwise only
                        // the character at 4 is.
                        for (int i = 0; i < FaceList.getBThumbIds().length; i++) {
                            if (FaceList.getFacenameStr()[i].equals(sub)) {
                                newSelectionStart = selectionStart - 3;
                                break;
                            }
                        }
                    }

                    getEditText().getText().delete(newSelectionStart, selectionStart);
                }

                @Override
                public void onEmojiClick(StickerDetailsBean info) {
                }

                @Override
                public void onEmojiLongPress(StickerDetailsBean info) {
                    // The preview's vertical offset is the box's on-screen top minus the status
                    // bar height.
                    Point point = ViewHelper.getLocationOnScreen(SingleMatchMessageInputBox.this);
                    emojiViewer.show(info, point.y - ViewHelper.getStatusBarHeight(getContext()), SingleMatchMessageInputBox.this);
                }

                @Override
                public void onEmojiInsert(int length, SpannableStringBuilder spannable) {
                    // The spannable is inserted at the selection start, and any selected text
                    // stays in place.
                    int selectionStart = getEditText().getSelectionStart();
                    getEditText().getText().insert(selectionStart, spannable);
                }

                @Override
                public void onEmojiRelease(StickerDetailsBean info) {
                    emojiViewer.dismiss();
                }
            });
            messageFaceView = new InputFunction(emojiContainer)
                    .setExpanded(true)
                    .setHeight(ViewHelper.dp2px(getContext(), 198));
        }
        return messageFaceView;
    }

    /**
     * The tool bar is built once as a fixed InputFunction, with its tool clicks passed to
     * onToolSelected.
     */
    public InputFunction getToolBarContainer() {
        if (toolBarContainer == null) {
            SingleMatchToolBar toolsContainer = new SingleMatchToolBar(getContext());

            toolsContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            toolsContainer.setOnToolClickListener((id) -> {
                onToolSelected(id);
            });


            toolBarContainer = new InputFunction(toolsContainer)
                    .setFixed(true);
        }
        return toolBarContainer;
    }

    @Override
    public void onClick(View v) {
        // The face button switches between the emoji panel and the tool bar and never closes both.
        // The keyboard button only raises the soft input. The left button starts the counter,
        // which ignores taps while a run is active.
        int vId = v.getId();
        if (vId == R.id.input_box_edit_key_board){
            ActivityHelper.showSoftInputNow(getContext(), editText);
        }else if (vId == R.id.input_box_edit_face){
            if (getCurrentFunction() != getMessageFaceView()) {
                switchFunction(getMessageFaceView());
            }else {
                switchFunction(getToolBarContainer());
            }
        }else if (vId == R.id.input_send){

        }else if (vId == R.id.input_left_btn){
            progressTask.start();
        }
    }



    public interface OnToolClickListener {
    }

    public interface OnSendListener {
    }

    private CountingProgress progressTask;
    /**
     * Holds the ring and button only through weak references. running stops overlapping runs, and
     * timer is the scheduler of the current run, or null once that run has ended.
     */
    public static class CountingProgress {
        private boolean running;
        private final int stepSize;
        private final int maxProgress;
        private int progress;
        private WeakReference progressBarRef;
        private WeakReference viewRef;
        private TaskScheduler timer;


        public CountingProgress(CircleProgressBar progressBar, View view, int stepSize, int maxProgress) {
            this.progressBarRef = new WeakReference<>(progressBar);
            this.viewRef = new WeakReference(view);

            this.stepSize = stepSize;
            this.maxProgress = maxProgress;
        }

        private void resetProgressBar() {
            if (progressBarRef.get() != null) {
                ((CircleProgressBar) progressBarRef.get()).setProgress(0);
            }
        }

        /**
         * Called on the timer thread. It clears running there and posts the ring reset to the UI
         * thread only if the button is still reachable.
         */
        private void onFinished() {
            View view = (View) viewRef.get();
            this.running = false;
            if (view != null) {
                Dispatcher.runOnUiThread(() -> {
                    resetProgressBar();
                });
            }
        }

        /**
         * A call while a run is active does nothing. Each run gets a fresh scheduler and progress
         * starts again at 0.
         */
        public void start() {
            if (!this.running) {
                this.running = true;
                this.timer = new TaskScheduler();
                this.progress = 0;
                ((CircleProgressBar) this.progressBarRef.get()).setMaxProgress(this.maxProgress);
                this.timer.schedulePeriodic(new TimerTask() {
                    public void run() {
                        CountingProgress.this.running = true;
                        CircleProgressBar progressBar = (CircleProgressBar) CountingProgress.this.progressBarRef.get();
                        CountingProgress.this.progress += CountingProgress.this.stepSize;
                        // With step 200 and maximum 10000, ticks 1 to 49 draw 200 through 9800,
                        // and tick 50 reaches 10000 and ends the run without drawing it. The run
                        // also ends at once if the ring has been collected.
                        if (CountingProgress.this.progress >= CountingProgress.this.maxProgress || progressBar == null) {
                            // The scheduler is shut down and cleared before onFinished, so a later
                            // start builds a new one.
                            CountingProgress.this.timer.shutdownExecutor();
                            CountingProgress.this.timer = null;
                            CountingProgress.this.onFinished();
                            return;
                        }
                        // The tick runs off the UI thread, so the value goes through the
                        // non-UI-thread setter.
                        progressBar.setProgressNotInUiThread(CountingProgress.this.progress);
                    }
                }, 0, (long) this.stepSize);
            }

        }
    }
}
