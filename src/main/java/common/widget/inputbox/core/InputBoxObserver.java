/*
 * Keeps separate listener registries for text changes, function show and hide, image sending and
 * function requests, and fans each event out to its registry. Each registry is a
 * CopyOnWriteArrayList created on the first add, and every dispatch skips a registry that is null
 * or empty. Dispatch walks a snapshot, so listeners may add or remove others while an event is
 * being delivered. InputBoxBase creates one observer lazily, announces function changes through it
 * and registers its own request handler with it.
 */
package common.widget.inputbox.core;

import android.text.Editable;

import java.util.Objects;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * allows others to observe the input behavior
 *
 * @see #addTextChangeListener(TextChangeListener)
 * @see #addFunctionListener(FunctionListener)
 */
public class InputBoxObserver {
    /**
     * Each registry stays null until its add method first runs; duplicates are allowed, so adding
     * the same listener twice delivers every event to it twice.
     */
    private CopyOnWriteArrayList functionSelectListeners;
    private CopyOnWriteArrayList functionListeners;
    private CopyOnWriteArrayList imageSendListeners;
    private CopyOnWriteArrayList textChangeListeners;
    private CopyOnWriteArrayList functionRequestListeners;

    /**
     * add a listener for the text watcher
     */
    public void addTextChangeListener(TextChangeListener listener) {
        if (textChangeListeners == null) {
            textChangeListeners = new CopyOnWriteArrayList();
        }

        textChangeListeners.add(listener);
    }

    /**
     * add a listener for the internal listener
     */
    public void addFunctionRequestListener(FunctionRequestListener listener) {
        if (functionRequestListeners == null) {
            functionRequestListeners = new CopyOnWriteArrayList();
        }

        functionRequestListeners.add(listener);
    }

    /**
     * add a listener for the function listener
     */
    public void addFunctionListener(FunctionListener listener) {
        if (functionListeners == null) {
            functionListeners = new CopyOnWriteArrayList();
        }

        functionListeners.add(listener);
    }

    /**
     * add a listener for the image sending listener
     */
    public void addImageSendListener(ImageSendListener listener) {
        if (imageSendListeners == null) {
            imageSendListeners = new CopyOnWriteArrayList();
        }

        imageSendListeners.add(listener);
    }

    /**
     * notify to send image view
     */
    public void notifyImageSend(ImageItemView imageItemView) {
        // The iterator is a snapshot: a listener removed during this loop still receives the
        // current event.
        if (imageSendListeners != null && imageSendListeners.size() > 0) {
            Iterator iterator = imageSendListeners.iterator();
            while (iterator.hasNext()) {
                ((ImageSendListener) iterator.next()).onImageSend(imageItemView);
            }
        }
    }

    /**
     * notify to hide a function item
     */
    public void notifyFunctionWillHide(InputFunction inputFunction) {
        if (functionListeners != null && functionListeners.size() > 0) {
            Iterator iterator = functionListeners.iterator();
            while (iterator.hasNext()) {
                ((FunctionListener) iterator.next()).onFunctionWillHide(inputFunction);
            }
        }
    }

    /**
     * notify to show a function item
     */
    public void notifyFunctionWillShow(InputFunction inputFunction) {
        if (functionListeners != null && functionListeners.size() > 0) {
            Iterator iterator = functionListeners.iterator();
            while (iterator.hasNext()) {
                ((FunctionListener) iterator.next()).onFunctionWillShow(inputFunction);
            }
        }
    }

    /**
     * Every request listener is called, without stopping at the first true, so each one applies
     * its side effects; the result is true if any returned true. Example: answers false then true
     * give true, and both ran.
     */
    public boolean isHideAllowed() {
        boolean result = false;

        if (functionRequestListeners != null && functionRequestListeners.size() > 0) {
            Iterator iterator = functionRequestListeners.iterator();
            while (iterator.hasNext()) {
                if (((FunctionRequestListener) iterator.next()).onShowRequested())
                    result = true;
            }
        }

        return result;
    }

    /**
     * Same polling rule as above: all request listeners run and any single true makes the result
     * true.
     */
    public boolean isShowAllowed() {
        boolean result = false;

        if (functionRequestListeners != null && functionRequestListeners.size() > 0) {
            Iterator iterator = functionRequestListeners.iterator();
            while (iterator.hasNext()) {
                if (((FunctionRequestListener) iterator.next()).onHideRequested())
                    result = true;
            }
        }

        return result;
    }

    public void notifyTextChanged(Editable editable) {
        if (textChangeListeners != null && textChangeListeners.size() > 0) {
            Iterator iterator = textChangeListeners.iterator();
            while (iterator.hasNext()) {
                ((TextChangeListener) iterator.next()).onTextChanged(editable);
            }
        }
    }

    public void onFunctionSelected(InputFunction inputFunction) {
        if (functionSelectListeners != null && functionSelectListeners.size() > 0) {
            Iterator iterator = functionSelectListeners.iterator();
            if (iterator.hasNext()) {
                Objects.requireNonNull(iterator.next());
                throw null;
            }
        }
    }

    /**
     * remove a function listener
     */
    public void removeFunctionListener(FunctionListener listener) {
        // Removing before any add is a no-op because the registry is still null.
        if (functionListeners == null) {
            return;
        }

        functionListeners.remove(listener);
    }

    /**
     * Removes one occurrence; InputBoxBase calls this right before re-adding its handler, so that
     * handler appears at most once.
     */
    public void removeFunctionRequestListener(FunctionRequestListener listener) {
        if (functionRequestListeners == null) {
            return;
        }

        functionRequestListeners.remove(listener);
    }

    /**
     * provide the listener of function item
     */
    public interface FunctionListener {

        /**
         * May receive null: switchFunction(null) reports the previous function, which is null when
         * none was showing.
         */
        void onFunctionWillHide(InputFunction function);

        void onFunctionWillShow(InputFunction function);
    }

    /**
     * provide the listener of function request item
     */
    public interface FunctionRequestListener {

        /**
         * The observer ORs these answers across all registered listeners.
         */
        boolean onShowRequested();

        boolean onHideRequested();
    }

    /**
     * provide the listener of image sending
     */
    public interface ImageSendListener {

        void onImageSend(ImageItemView imageItemView);
    }

    /**
     * provide a watch listener for editable text
     */
    public interface TextChangeListener {
        void onTextChanged(Editable text);
    }
}
