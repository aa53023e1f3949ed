/*
 * Controls the search screen's header and the friend, room and history fragments stacked in
 * R.id.container. Typing non-empty text hides history and, in user mode (searchType 0), shows the
 * friend fragment and posts the typed word. Submitting a word, or receiving message 40330007,
 * opens the result screen with a tab picked from searchType. Tapping the edit field shows history
 * only while the field is empty and history exists, and the back key closes history or the
 * keyboard before finishing. searchType comes from setSearchType or message 40330005.
 */
package search.presenter;

import android.app.Activity;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import search.loader.SearchHistoryManager;

import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.text.SimpleTextWatcher;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import common.ui.BasePresenter;
import common.ui.MessageHandlerList;

import java.util.List;

import search.SearchFriendFragment;
import search.SearchHistoryFragment;
import search.SearchResultUI;
import search.SearchRoomFragment;
import search.SearchUI;
import search.widget.SearchHeaderView;

import logging.Logger2;

public class SearchPresenter extends BasePresenter<SearchUI> {
    private final SearchHeaderView searchHeader;
    private SearchFriendFragment friendFragment;
    private SearchRoomFragment  roomFragment;
    private SearchHistoryFragment historyFragment;
    /**
     * True after showFriendFragment and false after showRoomFragment, so the friend fragment is
     * shown once per switch and later keystrokes only post the search message.
     */
    private boolean friendShown = false;
    private int searchType = 0; //0 user, 1 room
    private boolean historyCreated = false;
    /**
     * Set by a back ACTION_DOWN and consumed by the matching ACTION_UP, so an UP with no DOWN seen
     * here does nothing.
     */
    private boolean keyDownPending;

    public SearchPresenter(SearchUI searchUI) {
        super(searchUI);

        searchHeader = (SearchHeaderView) findViewById(R.id.search_header);

        searchHeader.setOptionsWithHintRes(false,
            R.string.vst_string_search_edit_text_hint, true);
        searchHeader.setCancelClickListener(v -> searchUI.finish());
        searchHeader.setOnSearchListener(srchWord -> startResultActivity(srchWord));
        searchHeader.setEditClickListener(this::onEditClicked);
        searchHeader.setTextWatcher(
            new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    // The text is trimmed, so whitespace-only text counts as empty and leaves the
                    // fragments untouched.
                    String word = s.toString().trim();
                    if (!TextUtils.isEmpty(word)) {
                        hideHistoryFragment();
                        // In room mode typing still hides history, but no friend search is posted.
                        if (searchType == 0) {
                            if (!friendShown) {
                                showFriendFragment(word);
                            }
                            // 40330009: search friends by the typed text
                            MessageProxy.sendMessage(40330009, word);
                        }
                    }
                }
        });
        searchHeader.setOnMyKeyPreIme((keyCode, event) -> onPreImeKey(searchUI, keyCode, event));
    }

    private void hideHistoryFragment() {
        if (historyFragment != null) {
            // Only a fragment that is added and visible gets a hide transaction.
            // commitNowAllowingStateLoss runs at once, so isVisible reflects the hide right away;
            // the commit is skipped while the screen is finishing.
            if (historyFragment.isAdded() && historyFragment.isVisible()) {
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.hide(historyFragment);
                if (!getContainer().isFinishing()) {
                    ft.commitNowAllowingStateLoss();
                }
            }
        }
    }

    private void onEditClicked(View v) {
        showHistoryFragment();
    }

    private void onPreImeKey(SearchUI ui, int keyCode, KeyEvent event) {
        // Only BACK is handled. On UP, a visible history panel is hidden together with the
        // keyboard. Otherwise a keyboard height above 0 means only the keyboard is hidden, and a
        // height of 0 finishes the screen, so each press closes the innermost layer first.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				Logger2.log("SearchUI", "setOnMyKeyPreIme ACTION_DOWN " + keyDownPending);
				keyDownPending = true;
			} else if (event.getAction() == KeyEvent.ACTION_UP) {
				Logger2.log("SearchUI", "setOnMyKeyPreIme ACTION_UP " + keyDownPending);
				if (keyDownPending) {
					keyDownPending = false;
					int keyboardHeight = ViewHelper.getKeyBoardHeight(getContext());
                    
					if (historyFragment != null && historyFragment.isVisible()) {
						ActivityHelper.hideSoftInput((Activity) getContainer(), searchHeader.getEditText());
						hideHistoryFragment();
					} else {
						if (keyboardHeight > 0) {
							ActivityHelper.hideSoftInput((Activity) getContainer(), searchHeader.getEditText());
						} else {
							ui.finish();
						}
					}
				}
			}
		}
    }

    private void onSearchTypeMessage(Message msg) {
        // arg1 is stored as is; startResultActivity then decides which tab it maps to.
        searchType = msg.arg1;
    }

    private void onSearchMessage(Message msg) {
        startResultActivity((String)msg.obj);
    }

    private void onHistoryMessage(Message msg) {
        hideHistoryFragment();
    }

    private void startResultActivity(String srchWord) {
        // History is hidden before the empty check, so a blank submit still closes the panel.
        hideHistoryFragment();

        if (TextUtils.isEmpty(srchWord)) {
            return;
        }

        SearchHistoryManager.sendRoomSearchInfo(4, srchWord);

        // result type: 1 user, 2 room
        int tabType = 1;
        // Traced: searchType 0 keeps tab 1, searchType 1 gives tab 2, and any other value, such as
        // 2, falls back to tab 1.
        if (searchType != 0) {
            if (searchType == 1) {
                tabType = 2;
            }
        }

        SearchResultUI.startActivity(getContext(), srchWord, tabType);
    }

    private void showFriendFragment(String word) {
        friendShown = true;
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        // The friend fragment is created once, with the word that first triggered it. Later words
        // reach it only through message 40330009.
        if (friendFragment == null) {
            friendFragment = SearchFriendFragment.newInstance(word);
            ft.add(R.id.container, friendFragment);
        }
        if (roomFragment != null) {
            ft.hide(roomFragment);
        }
        ft.show(friendFragment);
        // This commit is asynchronous, unlike the history transactions, which commit immediately.
        ft.commitAllowingStateLoss();
    }

    private void showHistoryFragment() {
        String word = searchHeader.getEditText().getText().toString().trim();
        // History is offered only for an empty field; with text present, tapping the field changes
        // nothing.
        if (TextUtils.isEmpty(word)) {
        	List hist = SearchHistoryManager.getHistory();
            if (hist.size() <= 0) {
                // With no stored history, any panel already shown is hidden rather than left
                // showing an empty list.
                hideHistoryFragment();
            } else {
                if (historyFragment == null) {
                    // historyCreated is true only on the call that creates the instance, so only
                    // that first call can take the add branch.
                    historyCreated = true;
                    historyFragment = SearchHistoryFragment.newInstance();
                } else {
                    historyCreated = false;
                }
                FragmentTransaction ft = getFragmentManager().beginTransaction();

                // Adding needs a fresh instance that is not yet added and no fragment with this
                // tag in the manager. Otherwise the existing fragment is shown, which covers every
                // tap after the first.
                if (historyCreated && !historyFragment.isAdded()
                    && getFragmentManager().findFragmentByTag(SearchHistoryFragment.class.getSimpleName()) == null) {
                    ft.add(R.id.container, historyFragment, SearchHistoryFragment.class.getSimpleName());
                } else {
                    ft.show(historyFragment);
                }
                if (!getContainer().isFinishing()) {
                    ft.commitNowAllowingStateLoss();
                }
            }
        }
    }

    private void showRoomFragment() {
        // Clearing friendShown lets the next non-empty text in user mode show the friend fragment
        // again.
        friendShown = false;
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        if (roomFragment == null) {
            roomFragment = new SearchRoomFragment();
            ft.add(R.id.container, roomFragment);
        }
        if (friendFragment != null) {
            ft.hide(friendFragment);
        }
        
        ft.show(roomFragment);
        ft.commitAllowingStateLoss();
    }
    
    @Override
    public List collectSubPresenters(MessageHandlerList handlers) {
        // 40330005: search type, 40330007: search word, 40330011: hide history
        return handlers
            .bind(40330005, msg -> onSearchTypeMessage(msg))
            .bind(40330007, msg -> onSearchMessage(msg))
            .bind(40330011, msg -> onHistoryMessage(msg))
            .getBindings();
    }

    /**
     * Stores the type, then switches the container to the room fragment whatever value is passed.
     */
    public void setSearchType(int type) {
        searchType = type;
        showRoomFragment();
    }
}
