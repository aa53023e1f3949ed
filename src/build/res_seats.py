"""Seat rules for the res-gen.py generator: where the seats that a view of the app's own builds or inflates lie, so
that a tap on a seat reaches it."""
import re
import res_common as rc
import res_place as rp
import res_layouts as rl

MADE = re.compile(r'\b([A-Z]\w*)\s*\(\s*(?:getContext\s*\(\s*\)|context)[,)]')
OWN_IDS = re.compile(r'R\s*\.\s*id\s*\.\s*(\w+)')


def _simple(ctx):
    return {f.rsplit('.', 1)[-1]: f for f in ctx.classes.files}


def _is_view(ctx, fqn):
    return fqn in ctx.classes.files and 'android.view.View' in ctx.classes.ancestors(fqn)


def builds_seats(ctx, layouts, fqn, simple):
    """A class that makes views of the app's own (X(context)) that each inflate into themselves a layout with an
    avatar, and adds them to itself: it fills itself with seats."""
    if not _is_view(ctx, fqn):
        return False
    t = rp.class_text(ctx, fqn)
    return 'addView' in t and any(
        n in layouts and any('avatar' in rc.words(v.id) for v in layouts[n].root.walk() if v.id)
        for s in set(MADE.findall(t)) if s in simple and simple[s] != fqn and _is_view(ctx, simple[s])
        for n in rp.into_itself(ctx, simple[s]))


def seats_over_scroll(layouts, ctx):
    """An included layout holding the view the code fills with seats (placed at margins of its own) lies over the
    window's other views: its root is raised, so the scroll band the window's rest gets (FunRoomUI's place_scroll, laid
    over clSeatContainer) no longer takes the seats' taps."""
    done, simple = [], _simple(ctx)
    for name in sorted({n.include for lay in layouts.values() for n in lay.root.walk() if n.type == 'include'}):
        inc = layouts[name].root if name in layouts else None
        if inc is None or not any(builds_seats(ctx, layouts, v.type, simple) for v in inc.walk() if v.type != 'include'):
            continue
        if not any(k == 'android:translationZ' for k, _ in getattr(inc, 'extra', [])):
            inc.extra = list(getattr(inc, 'extra', [])) + [('android:translationZ', '1dp')]
            done.append(name)
    return done


def idle_seat_buttons(layouts, ctx):
    """A button in a seat's layout (one with an avatar that a view of the app's own inflates into itself) that neither
    that view's class, its parents' nor the helpers it hands itself to look up lies over the avatar and takes its taps
    (SeatInterestView's chat_forbid_video): it starts gone."""
    done, seen = [], {}
    for fqn in ctx.classes.files:
        if not _is_view(ctx, fqn) or not ctx.classes.files[fqn].startswith('src'):
            continue
        for n in rp.into_itself(ctx, fqn):
            if n in layouts:
                seen.setdefault(n, []).append(fqn)
    for name, classes in sorted(seen.items()):
        lay = layouts[name]
        if not any(v.id and 'avatar' in rc.words(v.id) for v in lay.root.walk()):
            continue
        looked = set()
        for fqn in classes:
            for a in [fqn] + list(ctx.classes.ancestors(fqn)):
                if a not in ctx.classes.files:
                    continue
                t = rp.class_text(ctx, a)
                looked |= set(OWN_IDS.findall(t))
                for h in re.findall(r'\bnew\s+([A-Z]\w*)\s*\(\s*this\s*[,)]', t):
                    for f in ctx.classes.simple.get(h, ()):
                        if f in ctx.classes.files:
                            looked |= set(OWN_IDS.findall(rp.class_text(ctx, f)))
        for v in lay.root.walk():
            if v.id and v.id not in looked and 'android.widget.ImageButton' in [v.type] + ctx.classes.ancestors(v.type) and \
                    not any(k == 'android:visibility' for k, _ in getattr(v, 'extra', [])):
                v.extra = list(getattr(v, 'extra', [])) + [('android:visibility', 'gone')]
                done.append('%s: %s' % (name, v.id))
    return done



def holds_seats(ctx, fqn):
    """A view of the app's own that inflates into itself a layout holding the room's seats (views of the app's own named
    for a seat, each inflating into itself a layout with an avatar: AccompanyVideoSeatView's owner and audience seats,
    AccompanySeatView.java:561, which it places 120dp below its top, AccompanyVideoSeatView.java:555)."""
    lays = getattr(ctx, 'layouts', {})
    if not _is_view(ctx, fqn):
        return False
    return any(v.type in ctx.classes.files and 'Seat' in v.type.rsplit('.', 1)[-1] and _is_view(ctx, v.type) and any(
        s in lays and any(x.id and "avatar" in rc.words(x.id) for x in lays[s].root.walk())
        for s in rp.into_itself(ctx, v.type))
        for n in rp.into_itself(ctx, fqn) if n in lays for v in lays[n].root.walk() if v is not lays[n].root)


FORMATTED = re.compile(r'R\s*\.\s*string\s*\.\s*(\w+?)_format\w*')
LAYOUT_REF = re.compile(r'R\s*\.\s*layout\s*\.\s*(\w+)')


def formatted_line_texts(layouts, ctx):
    """A text in a list's row that the code fills from a format string named for it (the room chat's gift line:
    item_chat_room_daodao_gift_notify_prefix from chat_room_daodao_gift_notify_prefix_format, DaoDaoAdapter.java:1032,
    whose placeholder value is long) with the views it lays after it in that row (the gift's count, image and pet) wraps
    at half a row, so that they keep their size beside it (they were squeezed to 2px)."""
    done = []
    for rel in rc.source_files():
        t = rc.source(rel)[0]
        stems = set(FORMATTED.findall(t)) if '_format' in t else set()
        for name in sorted(set(LAYOUT_REF.findall(t)) & set(layouts)) if stems else ():
            if not rp.is_item_layout(name):
                continue
            for par in layouts[name].root.walk():
                for i, v in enumerate(par.children[:-1]):
                    if v.id and 'android.widget.TextView' in ctx.classes.ancestors(v.type) and any(
                            v.id.endswith(s) for s in stems) and not any(k == 'android:maxWidth' for k, _ in getattr(v, 'extra', [])):
                        v.extra = list(getattr(v, 'extra', [])) + [('android:maxWidth', '160dp')]
                        done.append('%s: %s' % (name, v.id))
    return done


def _avatar_seats(layouts, ctx):
    """The seat layouts with an avatar that views of the app's own named for a seat inflate into themselves, each with
    those classes, in the layouts' order."""
    seen = {}
    for fqn in ctx.classes.files:
        if _is_view(ctx, fqn) and ctx.classes.files[fqn].startswith('src') and 'Seat' in fqn.rsplit('.', 1)[-1]:
            for n in rp.into_itself(ctx, fqn):
                if n in layouts:
                    seen.setdefault(n, []).append(fqn)
    return [(n, c) for n, c in sorted(seen.items()) if any(v.id and 'avatar' in rc.words(v.id) for v in layouts[n].root.walk())]


def _own_texts(ctx, classes):
    """The sources of the seat classes and their parent classes."""
    return [rp.class_text(ctx, a) for fqn in classes for a in [fqn] + list(ctx.classes.ancestors(fqn)) if a in ctx.classes.files]


def idle_seat_texts(layouts, ctx):
    """A text in a seat's layout (one with an avatar that a view of the app's own inflates into itself) that the seat's
    class, or a parent class, keeps in a field it never gives a text or shows (SeatMusicView's and
    SeatInterestMusicView's ownerNameView, managerNameView) starts gone: its placeholder lay between the avatar and the
    seated user's name, pushing the name out of the seat's cell. The seat's class is named for a seat."""
    done = []
    for name, classes in _avatar_seats(layouts, ctx):
        lay = layouts[name]
        texts = '\n'.join(_own_texts(ctx, classes))
        for v in lay.root.walk():
            if not v.id or 'android.widget.TextView' not in [v.type] + ctx.classes.ancestors(v.type) or \
                    any(k == 'android:visibility' for k, _ in getattr(v, 'extra', [])):
                continue
            fields = re.findall(r'\b(\w+)\s*=\s*(?:\(\s*\w+\s*\)\s*)?(?:\w+\s*\.\s*)?findViewById\s*\(\s*R\s*\.\s*id\s*\.\s*%s\s*\)'
                                % v.id, texts)
            if fields and len(re.findall(r'\bR\s*\.\s*id\s*\.\s*%s\b' % v.id, texts)) == len(fields) and not any(
                    re.search(r'\b%s\s*(?:\?|!!)?\s*\.\s*(?:setText|text\s*=|setVisibility|visibility\s*=|isVisible|isGone|'
                              r'append|setSpannable)' % f, texts) or re.search(r'\(\s*%s\s*[,)]' % f, texts) for f in fields):
                v.extra = list(getattr(v, 'extra', [])) + [('android:visibility', 'gone')]
                done.append('%s: %s' % (name, v.id))
    return done


def switched_seat_texts(layouts, ctx):
    """A text in a seat's layout (one with an avatar that a seat's view inflates into itself) that the seat's code,
    with the helpers it hands itself to (new ApiUrls(this), new NeighborSeatController(this)), never looks up
    (SeatInterestView's chat_room_seat_time_limit_video), or looks up into a field it both shows and hides, so shows
    only while its condition holds (SeatNormalView's countdown, SeatCommonBaseView.updateTimeLimit), starts gone: its
    placeholder above the seated user's name pushed the name out of the seat's cell."""
    done = []
    for name, classes in _avatar_seats(layouts, ctx):
        lay = layouts[name]
        own = _own_texts(ctx, classes)
        helpers = [rp.class_text(ctx, f) for t in own for h in re.findall(r'\bnew\s+([A-Z]\w*)\s*\(\s*this\s*\)', t)
                   for f in ctx.classes.simple.get(h, ()) if f in ctx.classes.files]
        texts = '\n'.join(own + helpers)
        for v in lay.root.walk():
            if not v.id or 'android.widget.TextView' not in [v.type] + ctx.classes.ancestors(v.type) or \
                    any(k == 'android:visibility' for k, _ in getattr(v, 'extra', [])):
                continue
            camel = rp.camel(v.id)
            fields = set(re.findall(r'\b(\w+)\s*=\s*(?:\(\s*\w+\s*\)\s*)?(?:\w+\s*\.\s*)?findViewById\s*\(\s*R\s*\.\s*id\s*\.\s*%s\s*\)'
                                    % v.id, texts))
            for f in list(fields):  # (handed on by the helper's getter: videoTimeLimitView = viewHelper.getVideoTimeLimitView())
                for g in re.findall(r'\b(get\w+)\s*\(\s*\)\s*\{\s*return\s+(?:this\s*\.\s*)?%s\s*;' % f, texts):
                    fields |= set(re.findall(r'\b(\w+)\s*=\s*\w+\s*\.\s*%s\s*\(\s*\)' % g, texts))
            vis = r'\b%s\s*\.\s*setVisibility\s*\(\s*(?:View\s*\.\s*)?%s\s*\)'
            if not re.search(r'\b(?:R\s*\.\s*id\s*\.\s*%s|%s)\b' % (v.id, camel), texts) or any(
                    re.search(vis % (f, 'VISIBLE'), texts) and re.search(vis % (f, 'GONE'), texts) for f in fields):
                v.extra = list(getattr(v, 'extra', [])) + [('android:visibility', 'gone')]
                done.append('%s: %s' % (name, v.id))
    return done


SHOWN = r'\b%s\s*(?:\?|!!)?\s*\.\s*(?:visibility\s*=|setVisibility\s*\()[^\n]*\b%s\b'
GIVES_TEXT = r'\b%s\b[^\n]*(?:\.\s*setText\s*\(|\.\s*text\s*=)|(?:Ellipsize|Name)\w*\s*\([^\n]*\b%s\b'


def copied_texts(layouts, ctx):
    """A text the code gives, line by line, all it gives another text of its layout (its text, size, colour, padding
    and width: NobleIconNameView.kt's tvNobleUserNameHint, tvNobleUserName's, :74-75,197-198,226-261,350-371) beside an
    empty frame of the app's own that the code shows and hides (the shimmer, whose band it draws only while the shimmer
    runs: :120-128) is that text's copy, drawn over it: the two lie in one frame at the same place, the copy in that
    empty frame, so a seated user's name reads once, not twice side by side. The frame starts gone, as the code shows
    it only for a gold name (applyGoldColor -> showShimmer, :120-122,193-199): shown, it starts itself and draws the
    copy faint over every other name. In a bar's row the two keep its one line (res_layouts.render: over_row)."""
    done = []
    for rel in rc.source_files():
        t = rc.strip_comments(rc.source(rel)[0])
        names = set(rp.inflated(t, ctx)) & set(layouts) if 'VISIBLE' in t else ()
        raw = t.split('\n') if names else []
        lines = {re.sub(r'\s+', '', x) for x in raw}
        for name in names:
            for par in list(layouts[name].root.walk()):
                frames = [f for f in par.children if f.id and not f.children and f.type in ctx.classes.files and
                          ctx.classes.files[f.type].startswith('src') and
                          'android.widget.FrameLayout' in ctx.classes.ancestors(f.type) and
                          re.search(SHOWN % (rp.camel(f.id), 'VISIBLE'), t) and re.search(SHOWN % (rp.camel(f.id), 'GONE'), t)]
                views = [v for v in par.children if v.id and 'android.widget.TextView' in [v.type] + ctx.classes.ancestors(v.type)]
                pairs = []
                for a in views if len(frames) == 1 else ():
                    for b in [b for b in views if b.id != a.id]:
                        fa, fb = rp.camel(a.id), rp.camel(b.id)
                        uses = [re.sub(r'\s+', '', x) for x in raw if fb in x and re.search(r'\b%s\b' % fb, x)
                                and not re.search(r'\breturn\b|=\s*(?:\w+\s*\.\s*)?%s\s*$' % fb, x)]  # (its getter)
                        given = [x for x in raw if fb in x and re.search(GIVES_TEXT % (fb, fb), x)]
                        if len(given) >= 2 and all(re.sub(r'\b%s\b' % fb, fa, x) in lines for x in uses):
                            pairs.append((a, b))
                if len(pairs) != 1:
                    continue  # (one text and its copy; two texts given the same are alike, neither over the other)
                a, b = pairs[0]
                box = rl.Node('android.widget.FrameLayout')
                frames[0].children = [b]
                box.children = [a, frames[0]]
                if not any(k == 'android:visibility' for k, _ in getattr(frames[0], 'extra', [])):
                    frames[0].extra = list(getattr(frames[0], 'extra', [])) + [('android:visibility', 'gone')]
                par.children = [box if c is a else c for c in par.children if c is not b and c is not frames[0]]
                done.append('%s over %s in %s' % (b.id, a.id, name))
    return done
