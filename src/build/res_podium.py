"""Rules for the res-gen.py generator on a ranking's podium: its top three entries side by side."""
import re
import res_common as rc
import res_layouts as rl

PLACES = ('first', 'second', 'third')
_ENTRIES = {}


def _place(node):
    """0, 1, 2 for an entry named first, second, third (top1, top2, top3), else None."""
    w = rc.words(node.id or '')
    m = re.search(r'(?<![0-9])([123])$', node.id or '')
    return next((PLACES.index(x) for x in w if x in PLACES), int(m.group(1)) - 1 if m else None)


def _podiums(ctx):
    """The containers of a LinearLayout whose children are three includes of one layout named first, second and
    third (header_rank_room: includeSecond, includeFirst, includeThird, in the binding's order:
    HeaderRankRoomBindingImpl.java:28; RankHeaderBinder.bindRoomRankHeader binds each by its id)."""
    if 'all' not in _ENTRIES:
        _ENTRIES['all'] = [n for lay in ctx.layouts.values() for n in lay.root.walk()
                           if n.type not in ('merge', 'include') and len(n.children) == 3
                           and 'android.widget.LinearLayout' in ctx.classes.ancestors(n.type)
                           and all(c.type == 'include' for c in n.children)
                           and len({c.include for c in n.children}) == 1
                           and sorted(_place(c) if _place(c) is not None else 9 for c in n.children) == [0, 1, 2]]
    return _ENTRIES['all']


def _is_avatar(n):
    return n.id in ('header', 'avatar') or rc.words(n.id or 'x')[-1] == 'avatar'


def podium_entries(ctx, lay, place, rows):
    """A podium's entries stand side by side in a row as wide as the window, each a third of it, in the order the
    binding gives them (second, first, third); an entry's layout is a column: its avatar (or the view holding it)
    at the top in the middle, its names and values below it, the rest after them, its other images three a
    line at its end (RoomRankHolder.java:84, RenlaliaRankHolder.java:102)."""
    for box in _podiums(ctx):
        if any(box is n for n in lay.root.walk()):
            rows.difference_update(id(n) for n in lay.root.walk() if box in n.children)  # (a header's band: not a bar)
            rows.add(id(box))
            place[id(box)] = ('match_parent', None, [])
            for c in box.children:
                place[id(c)] = ('0dp', None, [('android:layout_weight', '1')])
    if lay.name not in {c.include for box in _podiums(ctx) for c in box.children}:
        return
    root = lay.root
    rows.discard(id(root))
    kind = lambda c: rl.container_kind(ctx, c.type)
    image = lambda c: kind(c) == 'leaf' and 'android.widget.ImageView' in ctx.classes.ancestors(c.type)
    avatar = lambda c: any(_is_avatar(n) for n in c.walk())
    words = lambda c: {re.sub(r'\d+$', '', w) for w in rc.words(c.id or '')}  # (tvName2: a name)
    root.children.sort(key=lambda c: 0 if avatar(c) else 1 if 'name' in words(c) else 2 if words(c) & {
        'count', 'value'} else 4 if image(c) and c.id else 3)
    images = [c for c in root.children if image(c) and c.id and not avatar(c)]
    for c in root.children:
        if avatar(c):
            place[id(c)] = (None if _is_avatar(c) else 'wrap_content', None, [('android:layout_centerHorizontal', 'true')])
        elif c in images:
            j = images.index(c)  # (three a line: the first below the column's views, as its chain puts it)
            if j % 3:
                place[id(c)] = (None, None, [('android:layout_toEndOf', '@id/' + images[j - 1].id),
                                             ('android:layout_alignTop', '@id/' + images[j - 1].id)])
            elif j:
                place[id(c)] = (None, None, [('android:layout_below', '@id/' + images[j - 3].id)])
        elif ('android:layout_centerHorizontal', 'true') not in getattr(c, 'extra', []):
            c.extra = list(getattr(c, 'extra', [])) + [('android:layout_centerHorizontal', 'true')]
