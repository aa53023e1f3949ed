"""Rules for the res-gen.py generator on a window's collapsing app bar: the band of parts above a window's pager lies
in the app bar the code listens to, scrolling away over the pager; and count holders whose weight the code resets
share their row."""
import re
import res_common as rc
import res_layouts as rl
import res_place as rp

LISTENS = re.compile(r'(\.?)\s*(\w+)\s*(?:\?|!!)?\s*\.\s*addOnOffsetChangedListener\b')
# (Kotlin: val x by lazy { findView(R.id.y) })
LAZY = re.compile(r'\b(?:val|var)\s+(\w+)\s*(?::\s*[\w.<>?]+\s*)?(?:by\s+lazy\s*\{\s*|=\s*)(?:\w+\s*\.\s*)?'
                  r'(?:findView\w*|\$)\s*(?:<[^>]*>)?\s*\(\s*(?:[\w.]*R\s*\.\s*)?id\s*\.\s*(\w+)')
WEIGHED = re.compile(r'\b(\w+)\s*=\s*(?:\(\s*LinearLayout\s*\.\s*LayoutParams\s*\)\s*(\w+)\s*\.\s*getLayoutParams\s*\(\s*\)|'
                     r'(\w+)\s*\.\s*layoutParams\s+as\s+LinearLayout\s*\.\s*LayoutParams)')
SCROLLING = '@string/appbar_scrolling_view_behavior'  # (the material library's AppBarLayout$ScrollingViewBehavior)
_LISTENED = set()
_RELAID = set()  # (ids)


def _found(t):
    """{variable: the id the code finds it by}."""
    out = dict(rl.FOUND.findall(t))
    out.update(LAZY.findall(t))
    return out


def collapsing_bars(layouts, ctx):
    """An empty app bar the code listens to (addOnOffsetChangedListener: ProfilePresenter.kt:1184-1210 compares the
    offset with totalScrollRange, so the bar scrolls; ProfilePraiseUI.java:75) holds the band of views the rule lays
    above the window's pager (in a RelativeLayout's or LinearLayout's column), scrolling away (scrollFlags scroll), the
    window's headers that follow the bar pinned at its end (the profile's tab strip); the bar and the pager, which takes
    the scrolling behaviour, lie in a CoordinatorLayout in the column's place, so that the profile's card lies in the
    window at open, not in a 120dp band. A view of the band that the listener gives new layout params (view_top_line1,
    ProfilePresenter.kt:1220-1228, a RelativeLayout's) stays in the window's RelativeLayout below its headers: in the
    bar, each offset call would lay the bar out again, which calls the listener again. Also counts_share_row. Returns
    the report's lines."""
    for rel in rc.source_files():
        t = rc.strip_comments(rc.source(rel)[0])
        if 'addOnOffsetChangedListener' not in t:
            continue
        found = _found(t)
        for m in LISTENS.finditer(t):
            _LISTENED.update([found[m.group(2)]] if m.group(2) in found else [rl.snake(m.group(2))] if m.group(1) else [])
            # (the views the listener, or the methods it calls, give new layout params)
            arg = t[m.end():rp._close(t, t.index('(', m.end()))]
            body = arg + ''.join(t[b.end():rp._close(t, b.end() - 1)] for f in set(re.findall(r'\b(\w+)\s*\(', arg)) | {
                'onOffsetChanged'} for b in re.finditer(r'\b(?:fun|void)\s+%s\s*\([^{]*\{' % f, t))
            _RELAID.update(found[v] for v in re.findall(r'\b(\w+)\s*\.\s*(?:layoutParams\s*=|setLayoutParams\s*\()', body)
                           if v in found)
    if rp.arrange is not _arrange:
        _arrange.orig, rp.arrange = rp.arrange, _arrange
    done = ['empty app bar the code listens to (it holds a band laid above a pager in a column): %s in %s' % (c.id, name)
            for name in sorted(layouts) for c in layouts[name].root.children if _empty_bar(c)]
    return done + counts_share_row(layouts, ctx)


def _empty_bar(v):
    return v.type.endswith('.AppBarLayout') and v.id in _LISTENED and not v.children


def _arrange(ctx, node, children, kinds, place, *args, **kw):
    out = _arrange.orig(ctx, node, children, kinds, place, *args, **kw)
    base = rp.base_of(ctx, node.type)
    bar = next((c for c in out if _empty_bar(c)), None) if base in ('rl', 'll') else None
    body = next((c for c in out if c.id == 'place_body'), None) if base == 'rl' else None
    parts = body.children if body is not None else out if base == 'll' else []
    band = next((c for c in parts if c.children and c.children[0].id == 'place_scroll'
                 and c.children[0].type == 'android.widget.ScrollView'), None)
    main = next((c for c in parts[parts.index(band) + 1:] if ('android:layout_weight', '1') in place.get(id(c), (0, 0, []))[2]),
                None) if band is not None else None
    if bar is None or main is None or body is not None and len(parts) != 2:
        return out
    i = out.index(bar)
    pinned = []
    for c in out[i + 1:]:  # (the headers after it, at the end of the headers' chain)
        if not c.id or not rp.is_head(ctx, c, kinds(c)):
            break
        pinned.append(c)
    moved = [bar] + pinned
    anchor = [a for a in place.get(id(bar), (0, 0, []))[2] if a[0] in ('android:layout_below', 'android:layout_alignParentTop')]
    for c in out:  # (what lay below the last of them lies below the header before the bar)
        if c not in moved and id(c) in place:
            w, h, attrs = place[id(c)][:3]
            if ('android:layout_below', '@id/' + moved[-1].id) in attrs:
                attrs = [a for a in attrs if a != ('android:layout_below', '@id/' + moved[-1].id)] + anchor
                place[id(c)] = (w, h, attrs) + place[id(c)][3:]
    col = band.children[0].children[0]
    relaid = [c for c in col.children if c.id in _RELAID] if base == 'rl' else []
    col.children = [c for c in col.children if c not in relaid]
    for c in relaid:  # (out of the bar, in the window below its headers: the new params of a view in the bar would lay
        place[id(c)] = (None, None, anchor)  # the bar out again, and call the listener again, at every layout)
    bar.children = [col] + pinned
    place[id(bar)] = ('match_parent', 'wrap_content', [])
    place[id(col)] = ('match_parent', 'wrap_content', [('app:layout_scrollFlags', 'scroll')])
    for c in pinned:
        place[id(c)] = (place[id(c)][0], place[id(c)][1], [])
    place[id(main)] = ('match_parent', 'match_parent', [('app:layout_behavior', SCROLLING)]) + place[id(main)][3:]
    out = [c for c in out if c not in moved]
    if body is not None:
        body.type, body.children = 'androidx.coordinatorlayout.widget.CoordinatorLayout', [bar, main]
        return out + relaid
    box = rp.Syn('androidx.coordinatorlayout.widget.CoordinatorLayout', None, [bar, main])
    place[id(box)] = ('match_parent', '0dp', [('android:layout_weight', '1')])
    return [box if c is band else c for c in out if c is not main]


def counts_share_row(layouts, ctx):
    """Holders side by side in a row, one of which the code gives LinearLayout params whose weight it resets
    (ProfilePresenter.kt:417-436: `visitorsParams.weight = 0f`, so the two stats left "do not stretch across the row"),
    share the row by weight: the profile card's accompany, followers and visitors counts, each over its label, no longer
    touch each other."""
    weighed = set()
    for rel in rc.source_files():
        t = rc.strip_comments(rc.source(rel)[0])
        if 'LayoutParams' not in t or 'weight' not in t:
            continue
        found = _found(t)
        for m in WEIGHED.finditer(t):
            v = m.group(2) or m.group(3)
            if v in found and re.search(r'\b%s\s*\.\s*weight\s*=' % m.group(1), t):
                weighed.add(found[v])
    done = []
    for name in sorted(layouts):
        for row in layouts[name].root.walk():
            if getattr(row, 'row', False) and any(c.id in weighed for c in row.children):
                for c in row.children:
                    if c.children and not getattr(c, 'share', False):
                        c.share = True
                        done.append('counts share their row: %s in %s' % (c.id, name))
    return done
