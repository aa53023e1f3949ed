"""Row rules for the res-gen.py generator: what a tapped row holds and where it lies, from what its click branch opens
and what the code fills for the user."""
import re
import res_common as rc
import res_layouts as rl
import res_place as rp

OWN_PAGE = re.compile(r'\.\s*startActivity\w*\s*\([^;]*?\bgetMasterId\s*\(')  # (a starter handed the user's own id)
BRANCH = re.compile(r'\bcase\s+R\s*\.\s*id\s*\.\s*(\w+)\s*:|\bR\s*\.\s*id\s*\.\s*(\w+)\s*->')
CARD_FUN = re.compile(r'\b(?:void|fun)\s+(\w*Master\w*)\s*\(\s*(?:(?:final\s+)?\w*Card\s+(\w+)|(\w+)\s*:\s*\w*Card\??)\s*\)[^{;]*\{')


def _own_page_rows(t):
    """The ids whose click branch (`case R.id.x:` up to the next case, `R.id.x ->`) hands a starter the user's own
    id (MeUI.java:868-870: FriendHomeUI.startActivity(getActivity(), MasterManager.getMasterId(), ...))."""
    at = list(BRANCH.finditer(t))
    out = []
    for k, m in enumerate(at):
        end = at[k + 1].start() if k + 1 < len(at) else len(t)
        if OWN_PAGE.search(t[m.end():min(end, m.end() + 1500)]):
            out.append(m.group(1) or m.group(2))
    return out


def _statements(t):
    return [s for s in re.split(r'[;{}]', t) if s.strip()]


def _user_views(t):
    """The variables found by id that the code fills with the user's own data: one handed the user's id in the same
    call (OrnamentAvatarHelper.showOrnamentWithText(MasterManager.getMasterId(), .., mAvatar, ..), MeUI.java:522;
    mSuperAccountID.updateUserId(MasterManager.getMasterId(), ..), :847), or one that a method named for the master
    fills from the card it is handed (setMasterUserCard(UserCard card): mNobleIconName.setEllipsizedUserName(
    card.getUserName(), ..), mLocation.setText(location) with location = card.getArea(), :535-557), in the order the
    code finds them."""
    found = rl.FOUND.findall(t)
    names = {v for v, _ in found}
    got = set()
    for s in _statements(t):
        if 'getMasterId' in s:
            got |= {v for v in names if re.search(r'\b%s\s*(?:\?|!!)?\s*\.\s*\w+\s*\(|[(,]\s*%s\s*[,)]' % (v, v), s)}
    for m in CARD_FUN.finditer(t):
        card = m.group(2) or m.group(3)
        body = t[m.end():rp._close(t, m.end() - 1)]
        data = {card} | set(re.findall(r'\b(\w+)\s*=\s*[^;=]*\b%s\s*\.' % card, body))  # (locals taken from the card)
        for s in _statements(body):
            for v in names:
                call = re.search(r'\b%s\s*(?:\?|!!)?\s*\.\s*\w+\s*\(' % v, s)
                if call and any(re.search(r'\b%s\b' % d, s[call.end():]) for d in data):
                    got.add(v)
    seen, out = set(), []
    for v, i in found:
        if v in got and i not in seen:
            seen.add(i)
            out.append(i)
    return out


def own_info_rows(layouts, ctx):
    """A tapped row named for info whose click branch opens the user's own page (my_info_layout: MeUI.java:328,868-870
    opens FriendHomeUI with the master's id) holds the views beside it that the same code fills with the user's own
    data (my_avatar_ornament, nobleIconNameViewProfile, my_super_account_id, my_location: :517-557, :844-854), and
    leads its parent: the Me tab shows the user at its top, the avatar first, the name, id and location in a column
    taking the room left, the row's label and arrow at its end (as nest_info_texts puts tvRoomName into clRoomInfo); a
    view of the app's own among them that the code taps on its own (the id, which a tap copies: :873-875) lies in a row of
    its own, as wide as its content, so a tap at the row's middle opens the user's page; where the code hands one of
    them white (the id's colour: MeUI.java:848-850), the row lies on the dark theme's background, its texts light."""
    done = []
    for rel in sorted(r for r in rc.source_files() if '/databinding/' not in '/' + r):
        t = rc.source(rel)[0]
        if 'getMasterId' not in t or not BRANCH.search(t):
            continue
        t = rc.strip_comments(t)
        rows = [r for r in _own_page_rows(t) if 'info' in rc.words(r)]
        mine = _user_views(t) if rows else []
        for name in sorted(set(rp.inflated(t, ctx)) & set(layouts)) if mine else ():
            for par in list(layouts[name].root.walk()):
                for box in [b for b in par.children if b.id in rows and rl.container_kind(ctx, b.type) == 'holds'
                            and b.type not in ('include', 'merge')]:
                    views = [c for i in mine for c in par.children if c.id == i and not c.children and c is not box]
                    if not views:
                        continue
                    lead = [c for c in views if 'avatar' in rc.words(c.id)]
                    col = rl.Node('android.widget.LinearLayout')
                    col.children, col.share = [c for c in views if c not in lead], True  # (the room the row leaves)
                    for k, c in enumerate(col.children):  # a view of the app's own the code taps on its own (the id,
                        if c.type in ctx.classes.files and rp.tapped_in(c, name):  # which copies it: :873) is as wide
                            col.children[k] = rl.Node('android.widget.LinearLayout')  # as its content, in a row of its
                            col.children[k].row, col.children[k].children = True, [c]  # own: the row's middle opens the page
                    row = rl.Node('android.widget.LinearLayout')
                    row.row, row.children = True, lead + [col] * bool(col.children) + box.children
                    for c in row.children:
                        if not any(k == 'android:layout_gravity' for k, _ in getattr(c, 'extra', [])):
                            c.extra = list(getattr(c, 'extra', [])) + [('android:layout_gravity', 'center_vertical')]
                    box.children = [row]
                    if any(re.search(rl.WHITE, s) and re.search(r'\b%s\s*(?:\?|!!)?\s*\.\s*\w+\s*\(' % v, s) for s in _statements(t)
                           for v, i in rl.FOUND.findall(t) if i in [c.id for c in views]):  # (the id's colour: :850)
                        box.extra = list(getattr(box, 'extra', [])) + [('android:background', '?android:attr/colorBackground'),
                                                                      ('android:theme', '@style/ThemeOverlay.AppCompat.Dark')]
                    par.children = [box] + [c for c in par.children if c is not box and all(c is not v for v in views)]
                    done.append('%s into %s, first in %s' % (', '.join(c.id for c in views), box.id, name))
    return done
