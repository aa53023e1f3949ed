"""Seat rules for the res-gen.py generator: where the seats that a view of the app's own builds or inflates lie, so
that a tap on a seat reaches it."""
import re
import res_common as rc
import res_place as rp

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

