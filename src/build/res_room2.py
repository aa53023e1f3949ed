"""Rules for the res-gen.py generator on a room's bars: a tapped holder whose one view is a movie the code plays but
never gives (the bar's gift button)."""
import re
import res_common as rc
import res_place as rp
import res_layouts as rl

SVGA = 'com.opensource.svgaplayer.SVGAImageView'
STARTS = re.compile(r'\b(\w+)\s*(?:\?|!!)?\s*\.\s*startAnimation\s*\(\s*\)')
GIVES = r'\b%s\s*(?:\?|!!)?\s*\.\s*(?:setVideoItem|videoItem\s*=|load\w*|decode\w*|parse\w*|play\w*|setImage\w*)'
HANDED = r'[(,]\s*(?:this\s*\.\s*)?%s\s*[,)]'


def unplayed_movies():
    """The ids (and binding names) of the views the code plays with startAnimation() but gives no movie: no
    setVideoItem, loader or parser call on them, nor handed to one (ChatRoomFunctionBar.java:216-219,641)."""
    out = set()
    for rel in rc.source_files():
        t = rc.strip_comments(rc.source(rel)[0])
        if 'startAnimation' not in t:
            continue
        var = {}
        for rx in rp.ASSIGN:
            for m in rx.finditer(t):
                a, b = m.groups()
                v, i = (b, a) if rx is rp.ASSIGN[2] else (a, b)
                var.setdefault(v, set()).add(i)
        for v in set(STARTS.findall(t)):
            if v in var and not re.search(GIVES % v, t) and not re.search(HANDED % v, t):
                out |= var[v]
    return out


def unplayed_gift_holders(layouts, ctx):
    """A holder the code taps whose one view is a movie view (SVGAImageView) that the code plays but never gives a
    movie (the room's gift button, chat_room_send_all_user_gift_layout: ChatRoomFunctionBar.java:245,641,701) draws
    nothing: as a tapped image the code gives no image and a tapped row with no text, the movie view shows a
    placeholder (the player draws the image it holds until it gets a movie) and its word from the holder's name lies
    over it, both at the middle of a frame in the holder."""
    ids, done = unplayed_movies(), []
    for name in sorted(layouts):
        for row in list(layouts[name].root.walk()):
            holds = rp.held(row.children)  # (an empty holder named for it, x_layout, takes it in at render: res_place.wrap_row)
            for par in list(row.children):
                inside = par.children or [c for c in row.children if holds.get(id(c)) is par]
                if len(inside) != 1 or not par.id or not rp.tapped_in(par, name):
                    continue
                v = inside[0]
                if v.children or v.type in ('include', 'merge') or SVGA not in [v.type] + ctx.classes.ancestors(v.type) or \
                        not v.id or not (v.id in ids or rp.camel(v.id) in ids) or rp.does('image', v):
                    continue
                label = rl.row_label(par.id)
                if not label:
                    continue
                art = rp._named(rp.rc_snake(v.id) + '_placeholder', rp.rf.XML + rp.rf.shape(rp.art.drawable_rgba(v.id), '', 48),
                                set())  # (as res_place.placeholder, named before res/ is written anew: not from its last files)
                v.extra = list(getattr(v, 'extra', [])) + [('android:src', '@drawable/' + art), ('android:layout_gravity', 'center')]
                t = rl.Node('android.widget.TextView')
                t.extra = [('android:text', label), ('android:layout_gravity', 'center')]
                box = rl.Node('android.widget.FrameLayout')
                box.children = [v, t]
                row.children = [c for c in row.children if c is not v]
                par.children = [box]
                done.append('%s in %s' % (par.id, name))
    return done


TAB_MAKER = re.compile(r'\b(?:View|fun)\s+create\w*Tab\w*View\s*\([^)]*\)[^{;=]*\{')
_TAB_VIEWS = None


def tab_views(ctx):
    """The layouts a tab strip of the app's own inflates as its tabs, in its createTabView (GiftShopPageIndicator.java:37-42:
    item_gift_shop_page_indicator, whose tabs PageIndicatorImp, a sideways scroller, lays in a row): each is a tab's
    content, as a custom_tab is (res_layouts.render: its label padded apart from its neighbours', in two lines at most
    72dp wide), so the gift panel's tab labels no longer run into one another as one line past the window's edge."""
    global _TAB_VIEWS
    if _TAB_VIEWS is None:
        _TAB_VIEWS = {}
        for fqn, rel in ctx.classes.files.items():
            if not rel.startswith('src') or 'android.view.View' not in ctx.classes.ancestors(fqn):
                continue
            t = rp.class_text(ctx, fqn)
            for m in TAB_MAKER.finditer(t) if 'Tab' in t else ():
                for n in rp.inflated(t[m.end():rp._close(t, m.end() - 1)], ctx):
                    _TAB_VIEWS.setdefault(n, set()).add(fqn.rsplit('.', 1)[-1])
    return _TAB_VIEWS


SETUP = re.compile(r'\b(\w+)\s*(?:\?|!!)?\s*\.\s*(?:setup|bindViewPager)\s*\(\s*[^,()]+,\s*(\w+)\s*[,)]')
_SHARES = None


def tab_share(ctx, name):
    """The width in dp that a tab strip of the app's own (tab_views) gives each of its tabs, where the code hands it
    the most titles it adds to one list (SendGiftDialog.kt:318-346: seven with the scene room's tab), so that all of
    them lie in a window's row of 360dp at once, with a 1dp divider between two (GiftShopPageIndicator.java:61-63):
    None where the code adds none (StickersUI's array) or where a tab's 72dp fits (ExpressionIndicator's three)."""
    global _SHARES
    if _SHARES is None:
        strips = sorted({s for ss in tab_views(ctx).values() for s in ss})
        fields, most = {}, {}
        for rel in rc.source_files() if strips else ():
            t = rc.strip_comments(rc.source(rel)[0])
            fields.update((v, s) for s, v in re.findall(r'\b(%s)\s+(\w+)\s*[;=]' % '|'.join(strips), t))
            for v, lst in SETUP.findall(t):
                most[v] = max(most.get(v, 0), len(re.findall(r'\b%s\s*\.\s*add\s*\(' % lst, t)))
        counts = {}
        for v, k in most.items():
            if v in fields:
                counts[fields[v]] = max(counts.get(fields[v], 0), k)
        _SHARES = {n: '%ddp' % ((360 - (counts[s] - 1)) // counts[s]) for n, ss in _TAB_VIEWS.items() for s in ss
                   if counts.get(s, 0) > 1 and (360 - (counts[s] - 1)) // counts[s] < 72}
    return _SHARES.get(name)


def tab_dot(ctx, lay, place):
    """A shared tab's red dot (tab_share: the gift panel's, GiftShopPageIndicator.java:81-89) lies small on its
    label's top end corner, not beside it, where it would widen the tab past its share."""
    label = next((c for c in lay.root.children if 'android.widget.TextView' in ctx.classes.ancestors(c.type) and c.id), None)
    for c in lay.root.children if label and tab_share(ctx, lay.name) else ():
        if c is not label and 'common.widget.RedDotView' in [c.type] + ctx.classes.ancestors(c.type):
            place[id(c)] = ('8dp', '8dp', [('app:layout_constraintTop_toTopOf', '@id/' + label.id),
                                           ('app:layout_constraintEnd_toEndOf', '@id/' + label.id)])
