/*
 * Keeps three status views of a message row in step with a bound Message: the image upload
 * progress bar, the video play button and the video upload progress bar. Setting the message,
 * calling invalidateAll, or a change in the message's observable sms state each sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits under the
 * object's lock. It reads the media type and sms state and writes all three visibilities together.
 * The sms state is registered in observable slot 0, so its later changes come back through
 * onFieldChange.
 */
package cn.velmeria.pengpeng.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import cn.velmeria.pengpeng.R;

import common.widget.DurationTextView;

import image.view.WebImageProxyView;

import message.model.Message;
import message.widget.ImageBubbleView;
import message.widget.UploadPicProgressBar;
import message.widget.UploadVideoProgressBar;

public class MessageLayoutRightBindingImpl extends MessageLayoutRightBinding {

    /**
     * No included layouts. sViewsWithIds maps view ids to slots 4 to 11 of the array that
     * mapBindings fills. Slots 0 to 3 (the root, both progress bars and the play button) are not
     * in the map, and the constructor clears their tags after mapping.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.message_layout_text, 4);
        sViewsWithIds.put(R.id.message_layout_image_container, 5);
        sViewsWithIds.put(R.id.message_layout_image, 6);
        sViewsWithIds.put(R.id.message_layout_video_duration, 7);
        sViewsWithIds.put(R.id.message_layout_voice_text, 8);
        sViewsWithIds.put(R.id.message_layout_voice_line, 9);
        sViewsWithIds.put(R.id.message_layout_voice, 10);
        sViewsWithIds.put(R.id.message_layout_gif, 11);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public MessageLayoutRightBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private MessageLayoutRightBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots this binding tracks; only slot 0 is used, for
        // the sms state. The bindings indexes here must agree with sViewsWithIds and the layout,
        // or a cast fails during construction.
        super(bindingComponent, root, 1
            , (WebImageProxyView) bindings[11]
            , (WebImageProxyView) bindings[6]
            , (ImageBubbleView) bindings[5]
            , (UploadPicProgressBar) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[7]
            , (ImageView) bindings[3]
            , (UploadVideoProgressBar) bindings[2]
            , (DurationTextView) bindings[10]
            , (View) bindings[9]
            , (TextView) bindings[8]
            );
        this.messageLayoutImageUploadProgress.setTag(null);
        this.messageLayoutVideoPlayBtn.setTag(null);
        this.messageLayoutVideoUploadProgress.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces a full first bind; with no message set yet, all three views end up GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 alone falls inside the 0x7 mask that the
                // top-level tests in executeBindings key off.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 37, the message, is accepted; any other id changes nothing and returns
        // false.
        boolean variableSet = true;
        if (37 == variableId) {
            setMessage((Message) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMessage(@Nullable Message Message) {
        // A null message is allowed: executeBindings then sees media type 0, which matches none of
        // 6, 2 or 27, and hides all three views.
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMessageSmsState((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMessageSmsState(ObservableInt MessageSmsState, int fieldId) {
        // fieldId 0 is what an ObservableInt reports when its value changes; returning true after
        // setting 0x1 makes the base class request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change that arrives while views are being
        // written sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int messageMediaType = 0;
        ObservableInt messageSmsState = null;
        boolean messageMediaTypeVideoMessageGetMediaTypeImage = false;
        boolean messageMediaTypeImageOrType27 = false;
        boolean messageMediaTypeVideo = false;
        boolean messageMediaTypeVideoMessageGetMediaTypeImageMessageSmsStateIs = false;
        int messageSmsStateInt_smSend = 0;
        boolean messageMediaTypeVideoMessageGetMediaTypeImageMessageSmsStateIsEqual5 = false;
        boolean messageSmsStateIs2Or3 = false;
        // Starts true so a state of 5 keeps it true further down without an explicit assignment;
        // only a state other than 5 replaces it with the state-1 test.
        boolean messageSmsStateIs5Or1 = true;
        int playBtnVisibility = 0;
        int videoUploadProgressVisibility = 0;
        // Starts at 0, which equals View.VISIBLE; the code below only ever lowers it to GONE.
        int imageUploadProgressVisibility = 0;
        Message message = mMessage;

        // Low bits are causes: 0x1 sms state changed, 0x2 message set, 0x4 invalidateAll. Bits set
        // below record chosen branches: 0x10040 video, 0x10 type 2, 0x8 not type 2, 0x40000 type 2
        // or 27, 0x100000 state 2, 0x80000 video with state not 2, 0x400 state 5, 0x200 state not
        // 5.
        if ((dirtyFlags & 0x7L) != 0) {
                if (message != null) {
                    messageMediaType = message.getMediaType();
                }

                // media type 6 is a video, 2 an image
                messageMediaTypeVideo = messageMediaType == 6;
                messageMediaTypeVideoMessageGetMediaTypeImage = messageMediaType == 2;
            if((dirtyFlags & 0x7L) != 0) {
                if(messageMediaTypeVideo) {
                        dirtyFlags |= 0x10040L;
                }
                else {
                        dirtyFlags |= 0x8020L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(messageMediaTypeVideoMessageGetMediaTypeImage) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }

        if ((dirtyFlags & 0x8L) != 0) {
                // Only media other than type 2 reach here, so this catches type 27; type 2 joins
                // the same image-like case further down.
                messageMediaTypeImageOrType27 = messageMediaType == 27;
        }

        // Video only. updateRegistration puts the sms state in slot 0 so its later changes arrive
        // as 0x1; a null message or null state leaves the state read as 0.
        if ((dirtyFlags & 0x10040L) != 0) {
                if (message != null) {
                    messageSmsState = message.getSmsState();
                }
            updateRegistration(0, messageSmsState);

                if (messageSmsState != null) {
                    messageSmsStateInt_smSend = messageSmsState.get();
                }

            if((dirtyFlags & 0x40L) != 0) {
                // State 2 sets 0x100000 and later shows the play button; any other state sets
                // 0x80000 so that state 3 can be tested below.
                messageMediaTypeVideoMessageGetMediaTypeImageMessageSmsStateIs = messageSmsStateInt_smSend == 2;
                if((dirtyFlags & 0x40L) != 0) {
                    if(messageMediaTypeVideoMessageGetMediaTypeImageMessageSmsStateIs) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
            }
            if((dirtyFlags & 0x10000L) != 0) {
                messageMediaTypeVideoMessageGetMediaTypeImageMessageSmsStateIsEqual5 = messageSmsStateInt_smSend == 5;
                if((dirtyFlags & 0x50000L) != 0) {
                    if(messageMediaTypeVideoMessageGetMediaTypeImageMessageSmsStateIsEqual5) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
            }
        }

        if ((dirtyFlags & 0x7L) != 0) {
                if (messageMediaTypeVideoMessageGetMediaTypeImage) {
                    messageMediaTypeImageOrType27 = true;
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(messageMediaTypeImageOrType27) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
        }
        else {
            messageMediaTypeImageOrType27 = false;
        }

        // Reached for image-like media (0x40000) or for video whose state is not 2 (0x80000); for
        // video the state is read and registered again.
        if ((dirtyFlags & 0xc0000L) != 0) {
                if (message != null) {
                    messageSmsState = message.getSmsState();
                }
            updateRegistration(0, messageSmsState);

                if (messageSmsState != null) {
                    messageSmsStateInt_smSend = messageSmsState.get();
                }

            if((dirtyFlags & 0x40000L) != 0) {
                messageMediaTypeVideoMessageGetMediaTypeImageMessageSmsStateIsEqual5 = messageSmsStateInt_smSend == 5;
                if((dirtyFlags & 0x50000L) != 0) {
                    if(messageMediaTypeVideoMessageGetMediaTypeImageMessageSmsStateIsEqual5) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
            }
            messageSmsStateIs2Or3 = (dirtyFlags & 0x80000L) != 0 && messageSmsStateInt_smSend == 3;
        }

        if ((dirtyFlags & 0x40L) != 0) {
            if (messageMediaTypeVideoMessageGetMediaTypeImageMessageSmsStateIs) {
                messageSmsStateIs2Or3 = true;
            }
        }
        else {
            messageSmsStateIs2Or3 = false;
        }

        if ((dirtyFlags & 0x7L) != 0) {
            // Example: video with state 2 or 3 shows the play button; images, other states and a
            // null message hide it.
            if (!messageMediaTypeVideo) {
                messageSmsStateIs2Or3 = false;
            }
            if((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= messageSmsStateIs2Or3 ? 0x100L : 0x80L;
            }
            playBtnVisibility = messageSmsStateIs2Or3 ? View.VISIBLE : View.GONE;
        }

        boolean messageSmsStateIs1 = (dirtyFlags & 0x200L) != 0 && messageSmsStateInt_smSend == 1;
        // For video or image-like media the result is true for state 5 or 1, and for example false
        // for state 4; other media get false.
        if ((dirtyFlags & 0x50000L) != 0) {
            if (!messageMediaTypeVideoMessageGetMediaTypeImageMessageSmsStateIsEqual5) {
                messageSmsStateIs5Or1 = messageSmsStateIs1;
            }
        }
        else {
            messageSmsStateIs5Or1 = false;
        }

        if ((dirtyFlags & 0x7L) != 0) {
            // The video result must be taken before the next step clears messageSmsStateIs5Or1 for
            // media that are not image-like. A video is never image-like, so swapping these steps
            // would always hide the video progress bar.
            boolean videoUploadShown = messageMediaTypeVideo ? messageSmsStateIs5Or1 : false;
            if (!messageMediaTypeImageOrType27) {
                messageSmsStateIs5Or1 = false;
            }
            if((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= videoUploadShown ? 0x1000L : 0x800L;
            }
            if((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= messageSmsStateIs5Or1 ? 0x4000L : 0x2000L;
            }
            videoUploadProgressVisibility = videoUploadShown ? View.VISIBLE : View.GONE;
            if (!messageSmsStateIs5Or1) {
                imageUploadProgressVisibility = View.GONE;
            }
        }

        if ((dirtyFlags & 0x7L) != 0) {
            this.messageLayoutImageUploadProgress.setVisibility(imageUploadProgressVisibility);
            this.messageLayoutVideoPlayBtn.setVisibility(playBtnVisibility);
            this.messageLayoutVideoUploadProgress.setVisibility(videoUploadProgressVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
