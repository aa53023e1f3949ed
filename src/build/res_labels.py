"""Label rules for the res-gen.py generator: the word a tapped choice, a tapped included row or a tab reads, so that
a user can tell them apart."""
import re
import res_common as rc
import res_layouts as rl
import res_place as rp

TEXT, IMAGE = 'android.widget.TextView', 'android.widget.ImageView'
BADGE_WORDS = {'count', 'num', 'dot', 'badge', 'unread'}  # (a text that counts or marks a row, no word of its own)


def _label(word):
    t = rl.Node(TEXT)
    t.extra = [('android:text', word), ('android:layout_gravity', 'center_vertical'),
               ('android:layout_centerVertical', 'true')]
    return t


def named_choices(layouts, ctx):
    """A tapped empty holder named for a thing by its container's prefix (clFemale, clMale: PerfectGenderUI.kt:58-59,
    each opening the profile form with its gender) holds the views beside it named for that thing and one word more
    (ivFemaleBg), which nest_named_parts takes only when named for the thing alone, and, holding no text, reads its
    name (Female) before them, in a row, so that a user sees two choices and tells them apart."""
    anc = lambda c: ctx.classes.ancestors(c.type) if c.type not in ('include', 'merge') else []
    done = []
    for name in sorted(layouts):
        for par in list(layouts[name].root.walk()):
            for box in list(par.children):
                m = re.match(r'(?:ll|rl|fl|cl)([A-Z]\w+)$', box.id or '')
                if not m or box.children or box.type in ('include', 'merge') or rl.container_kind(ctx, box.type) != 'holds' \
                        or not rp.tapped_in(box, name):
                    continue
                named = re.compile(r'[a-z]+%s[A-Z][a-z0-9]*$' % re.escape(m.group(1)))
                views = [c for c in par.children if c is not box and c.id and not c.children and named.match(c.id)
                         and (TEXT in anc(c) or IMAGE in anc(c))]
                if not views:
                    continue
                par.children = [c for c in par.children if all(c is not v for v in views)]
                box.children = list(views)
                box.row = True
                if not any(TEXT in anc(c) for c in views) and rl.row_label(m.group(1)):
                    box.children.insert(0, _label(rl.row_label(m.group(1))))
                done.append('%s into %s, labelled, in %s' % (', '.join(c.id for c in views), box.id, name))
    return done


def tapped_include_labels(layouts, ctx):
    """An included layout the code taps as a whole by the include's id (view_circle_new_friend_item:
    FriendRecycleViewAdapter.kt:289,700 opens the new friends) whose texts only count or mark it (new_friend_count, a
    red dot) reads its word from the include's name, less the words its included neighbours share (New friend,
    Accompany, Group), after its icon: tapped_labels looks only at the views of the layout that holds them."""
    anc = lambda c: ctx.classes.ancestors(c.type) if c.type not in ('include', 'merge') else []
    done, seen = [], set()
    for name in sorted(layouts):
        for par in list(layouts[name].root.walk()):
            incs = [c for c in par.children if c.type == 'include' and c.id]
            for n in incs:
                part = layouts.get(n.include)
                if not (rp.tapped_in(n, name) or rp.does('tap', n)) or n.include in seen or part is None or part.root is None or \
                        rp.is_bar_layout(n.include) or part.root.type in ('include', 'merge') or \
                        rl.container_kind(ctx, part.root.type) != 'holds' or not any(IMAGE in anc(c) for c in part.root.children) or \
                        not all(not c.children and (IMAGE in anc(c) or TEXT in anc(c) and set(rc.words(c.id or '')) & BADGE_WORDS)
                                for c in part.root.children):
                    continue  # (its root holds only images and the texts that count or mark it)
                word = rl.row_label(n.id, [i.id for i in incs])
                if not word:
                    continue
                seen.add(n.include)
                kids = part.root.children
                at = max([k + 1 for k, c in enumerate(kids) if IMAGE in anc(c)], default=0)
                kids.insert(at, _label(word))
                done.append('%s labelled %r from %s in %s' % (n.include, word, n.id, name))
    return done


TAB_CALL = re.compile(r'\b\w*Tabs?(?![a-z])\w*\s*\(')  # (initHeaderTab; not a Table)
GET_STRING = re.compile(r'\bgetString\s*\(\s*R\s*\.\s*string\s*\.\s*(\w+)\s*\)')


def tab_titles(refs, fmt):
    """{string: (0, text)} for the strings the code hands together as its tabs' titles (MusicUI.java:61-63:
    initHeaderTab(new String[]{getString(R.string.vst_string_chat_room_music_play_list), getString(..share_list)}); a
    list it adds them to and hands to a tab strip's setup, SendGiftDialog.kt:318-346):
    each reads its words less the leading ones it shares with another tab's (Play list, Share list), as a tab's label is
    cut at a quarter of a window, where "Chat room music ..." read alike."""
    out = {}
    for rel in sorted({r[3] for r in refs if r[1] == 'string' and '/databinding/' not in r[3]}):
        t = rc.strip_comments(rc.source(rel)[0])
        if 'Tab' not in t or 'getString' not in t:
            continue
        lists = []
        for m in TAB_CALL.finditer(t):
            args = rc.split_args(t, m.end() - 1)[0]
            if not args:
                continue
            a = args[0].strip()
            if re.match(r'\w+$', a):  # an array the code filled before (mTabs[0] = getString(..); RoomRankUI.java:115-118)
                names = [n for s in re.findall(r'\b%s\s*(?:\[\s*\d+\s*\])?\s*=(?!=)([^;]*)' % re.escape(a), t[:m.start()])
                         for n in GET_STRING.findall(s)]
            elif re.match(r'(?:new\s+String\s*\[\s*\]\s*\{|arrayOf\s*\()', a):
                names = GET_STRING.findall(a)
            else:
                continue
            lists.append(names)
        lists += [[n for s in re.findall(r'\b%s\s*\.\s*add\s*\(([^;\n]*)' % lst, t) for n in GET_STRING.findall(s)]
                  for _, lst in __import__('res_room2').SETUP.findall(t)]  # (a list the code fills and hands to a strip)
        for names in lists:
            words = [rc.words(n) for n in names]
            if len(set(names)) < 2 or len(set(map(tuple, words))) < len(words):
                continue
            for n, w in zip(names, words):
                k = max(next((i for i, (x, y) in enumerate(zip(w, o)) if x != y), min(len(w), len(o)))
                        for o in words if o is not w)
                if 0 < k < len(w) and not fmt.get(n):
                    s = ' '.join(w[k:])
                    out[n] = (fmt.get(n, 0), s[:1].upper() + s[1:])
    return out
