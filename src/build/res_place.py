"""Where the views of a generated layout go and how big they are, for render() in res_layouts.py.

One rule for every layout that fills a window (a root that is match_parent high, and the main list or
pager inside it): its header(s) keep their size at the top with their views in a row (as do those of a layout
named as a header, title bar or input bar), its bottom bar(s) at the bottom, its main list
or pager takes the room left (a list the code lays out across is a strip, no main list; a container the
code gives a weight takes the room and holds that list), and the rest scrolls in a band above the main view
(all the room left when there is none), so that nothing the code shows lies outside the window. A dialog's
layout fills a window of its own; a layout named as a header or bar keeps its own size. A row wider than a
window goes on in lines below it (wrap_row), but a header's stay in one row, the title between the views at its
start and those at its end (head_row). The rest keeps a parent of the
type it had, so that the code's layout-params casts still hold. Every layout: an image the code fills
has a small fixed size (a finger's when the code taps it), as has a view of the app's own that measures nothing
(a surface for a video or a drawing, or a container that adds one: a larger one), a pager that is not a window's main
view a list's height, a text field is as wide as its parent, and a
view that the code taps is never smaller than a finger (a plain group it taps that holds no view: a placeholder). An ImageView whose drawable the code casts to an AnimationDrawable gets an
animation-list of the frames named like it (a plain two-colour one when there are none); one whose drawable
the code reads, or that the code taps and gives no image, gets a plain placeholder (write_art writes both kinds of drawable)."""
import os, re
import res_common as rc
import res_art as art
import res_files as rf

TAP = '48dp'        # the smallest size of a view a user taps
IMAGE = '32dp'      # an image the code fills (one it taps: TAP)
SURFACE = '160dp'   # a surface the code shows a video or a drawing on
BAND_MAX = '120dp'  # the scrolling band above a main list
MAIN_ACTS = {'complete', 'done', 'confirm', 'submit', 'bid', 'buy', 'send'}  # a window's main action: out of the band
BAR_MAX = '80dp'    # a header or bottom bar of a ConstraintLayout window
PENDING = {}        # drawable name -> file text, written by write_art

HEAD_WORDS = {'header', 'toolbar', 'titlebar', 'actionbar', 'navbar', 'topbar', 'titlelayout', 'headbar'}
HEAD_PAIRS = (('title', 'bar'), ('top', 'bar'), ('title', 'layout'), ('action', 'bar'), ('nav', 'bar'),
              ('head', 'layout'), ('title', 'view'), ('top', 'layout'), ('title', 'container'))
BOTTOM_WORDS = {'tabbar', 'footer', 'bottombar', 'navigation'}
BOTTOM_WITH = ('bottom', 'input', 'send', 'footer', 'controller')  # (a player's controls: ZenlaRioFunPanel.java:444-474, its bottom buttons)
BAR_WORDS = {'layout', 'bar', 'tab', 'tabs', 'view', 'container', 'menu', 'nav', 'panel', 'll', 'rl', 'cl',
             'lay', 'root', 'box', 'area', 'ly', 'fl', 'group', 'parent', 'operate', 'operation', 'action'}
HOST_WORDS = {'content', 'container', 'fragment', 'fragments', 'page', 'pages', 'frame'}
OVERLAY_WORDS = {'anim', 'animation', 'layer', 'effect', 'svga'}  # a frame for effects over a window: no main view
LIST_NAME = re.compile(r'(Recycler?View|ListView|GridView|ViewPager\d?|Pager|RefreshLayout)$')
HELPERS = ('androidx.constraintlayout.widget.ConstraintHelper', 'androidx.constraintlayout.widget.Guideline')


def words(name):
    n = re.sub(r'([a-z0-9])([A-Z])', r'\1_\2', name or '')
    return [p.lower() for p in re.split(r'[_\W]+', n) if p]


def camel(name):
    return re.sub(r'_(\w)', lambda m: m.group(1).upper(), name)


# ---------------------------------------------------------------- what the code does with its views
_FACTS = None
ASSIGN = (re.compile(r'\b(\w+)\s*=\s*[^;\n=]*?\bR\s*\.\s*id\s*\.\s*(\w+)'),
          re.compile(r'\b(?:val|var)\s+(\w+)\b[^\n]*?\bR\s*\.\s*id\s*\.\s*(\w+)'),
          re.compile(r'@BindView\(\s*R\s*\.\s*id\s*\.\s*(\w+)\s*\)\s*(?:\w+\s+)*[\w.<>]+\s+(\w+)'),
          re.compile(r'\b(\w+)\s*=\s*\w*[bB]inding\w*(?:\s*(?:!!|\?)?\s*\.\s*\w+)*?\s*(?:!!|\?)?\s*\.\s*(\w+)[ \t]*;?[ \t]*$', re.M))
FUNS = re.compile(r'\b(?:fun\s+|void\s+|(?:public|private|protected|static)\s+[\w.<>\[\]]+\s+)(\w+)\s*\(([^()]*)\)[^{};=]*\{')
RECV = r'\b(\w+)\s*(?:\?|!!)?\s*\.\s*'
TAPS = re.compile(RECV + r'(?:root\s*(?:\?|!!)?\s*\.\s*)?(?:setOn\w*(?:Click|Touch)\w*|\w*[cC]lick\w*)\s*[({]')
# (an id tapped through a cast too: (findViewById<View>(R.id.btnBack) as ImageView).setOnClickListener, NobleActivity.kt:216)
TAP_IDS = (re.compile(r'R\s*\.\s*id\s*\.\s*(\w+)\s*\)\s*(?:as\??\s*[\w.]+\s*\)\s*)?(?:\?|!!)?\s*\.\s*(?:setOn\w*(?:Click|Touch)\w*|\w*[cC]lick\w*)\s*[({]'),
           re.compile(r'\bcase\s+R\s*\.\s*id\s*\.\s*(\w+)\s*:'),
           re.compile(r'R\s*\.\s*id\s*\.\s*(\w+)(?=\s*(?:,[^\n]*)?->)'),
           re.compile(r'(?:getId\(\)|\bid)\s*==\s*R\s*\.\s*id\s*\.\s*(\w+)'),
           re.compile(r'\b\w*[cC]lick\w*\s*\(\s*R\s*\.\s*id\s*\.\s*(\w+)'))  # (an id handed to a function that taps it)
ONCLICK = re.compile(r'@OnClick\(([^)]*)\)')
GETTER_TAPS = re.compile(r'\b(get[A-Z]\w*)\s*\(\s*\)\s*(?:\?|!!)?\s*\.\s*(?:setOn\w*(?:Click|Touch)\w*|\w*[cC]lick\w*)\s*[({]')
GETTER = re.compile(r'\b(get[A-Z]\w*)\s*\(\s*\)\s*(?::\s*[\w.]+\??\s*)?\{\s*return\s+(?:this\s*\.\s*)?(\w+)\s*;?\s*\}')
ADDS_TO = re.compile(RECV + r'addView\s*\(')
HOSTS = re.compile(r'\.\s*(?:replace|add)\s*\(\s*(?:R\s*\.\s*id\s*\.\s*(\w+)|(?:\w+\s*(?:!!|\?)?\s*\.\s*)*?(\w+)\s*(?:!!|\?)?'
                   r'\s*\.\s*(?:id|getId\(\s*\)))\s*,')  # (a fragment put into a container)
READS = re.compile(RECV + r'(?:getDrawable\(\s*\)|drawable\b(?!\s*\.\s*\w+\s*\.))')
IMAGES = (re.compile(RECV + r'(?:setImage\w*|setBackground\w*|load\w*|display\w*)\s*\('),  # the code gives it its image
          re.compile(r'\binto\s*\(\s*(?:[\w.]*\.)?(\w+)\s*\)'))
MANAGER = re.compile(RECV + r'(?:layoutManager\s*=|setLayoutManager\s*\()\s*(?:new\s+)?(\w+)((?:[^()\n;]|\((?:[^()]|\([^()]*\))*\))*)')
ACROSS = re.compile(r'\b(\w+)\s*(?::\s*[\w.<>?]+\s*)?(?:=|by\s+lazy\s*\{)\s*(?:new\s+)?[\w.]*LayoutManager\s*\((?:[^()]|\([^()]*\))*HORIZONTAL')
PARAMS = re.compile(r'\b(\w+)\s*=\s*(?:\([\w.]+\)\s*)?(?:\w+\s*\.\s*)*?(\w+)\s*(?:\?|!!)?\s*\.\s*(?:getLayoutParams\s*\(\s*\)|layoutParams\b)')
WEIGHT = re.compile(r'\b(\w+)\s*\.\s*weight\s*=\s*[1-9]')
SNAP = re.compile(r'\b(\w+)\s*(?::\s*[\w.<>?]+\s*)?=\s*(?:new\s+)?\w*PagerSnapHelper\s*\(')
SNAPS = re.compile(r'(?:\b(\w+)|\w*PagerSnapHelper\s*\(\s*\))\s*(?:\?|!!)?\s*\.\s*attachToRecyclerView\s*\(\s*(?:[\w.]*\.)?(\w+)\s*\)')
SCOPE = re.compile(r'\b(\w+)\s*(?:\?|!!)?\s*\.\s*(?:apply|run|also)\s*\{')
ANIM = (re.compile(r'\(\s*(?:[\w.]*\.)?AnimationDrawable\s*\)\s*\(?\s*(?:[\w.]*\.)?(\w+)\s*\.\s*get(Drawable|Background)\(\s*\)'),
        re.compile(RECV + r'(drawable|background)\s+as\??\s+(?:[\w.]*\.)?AnimationDrawable'))
BAG = (re.compile(r'\b(\w+)\s*(?::[^=\n]*)?=\s*(?:new\s+[\w.]+\s*\[\s*\]\s*(\{)|(?:\w*[aA]rrayOf|\w*[lL]istOf|setOf|Arrays\s*\.\s*asList)\s*(\())'),
       re.compile(r'\[\s*\]\s+(\w+)\s*=\s*(\{)'), re.compile(r'()(?<![\w.])(?:\w*[aA]rrayOf|\w*[lL]istOf|setOf)\s*(\()'))
ADDS = re.compile(r'\b(\w+)\s*\.\s*add\s*\(\s*((?:[\w.!?]|\s)+)\)')
LOOPS = (re.compile(r'\bfor\s*\([^;)]*?(?::|\bin\b)\s*(?:0\s*until\s*)?(?:[\w!?]*\.)*?(\w+)(?:\s*\.\s*(?:indices|size|length))?\s*\)'),
         re.compile(r'\bfor\s*\([^;]*;[^;]*<=?\s*(\w+)\s*\.\s*(?:length|size\s*\(\s*\))[^)]*\)'),
         re.compile(r'\b(\w+)\s*(?:\?|!!)?\s*\.\s*forEach\w*\s*(?=\{)'))
TAPPED = re.compile(r'\.\s*(?:setOn\w*(?:Click|Touch)\w*|\w*[cC]lick\w*)\s*[({]')
WITHIN = re.compile(r'\b(\w+)\s*(?:\?|!!)?\s*\.\s*(?:apply|run)\s*\{|\bwith\s*\(\s*(?:[\w!?]*\.)*(\w+)\s*\)\s*\{')
BARE = re.compile(r'(?<![\w.])(?:setOn\w*(?:Click|Touch)\w*\s*[({]|(?:layoutManager\s*=|setLayoutManager\s*\()\s*(?:new\s+)?(\w+)((?:[^()\n;]|\((?:[^()]|\([^()]*\))*\))*))')
MADE = re.compile(r'\b(\w+)\s*(?::[^=\n]*)?=\s*(?:new\s+)?(\w*LayoutManager)\s*\(')
SUPER = r'\bclass\s+%s\b[^{]*?(?:\bextends\s+|\)\s*:\s*|%s\s*:\s*)(?:[\w]+\.)*(\w+)'
BOUND = re.compile(r'\bid\s*=\s*R\s*\.\s*id\s*\.\s*(\w+)\s*;\s*[\w.<>]+\s+(\w+)\s*=')
COLUMNS = re.compile(RECV + r'(?:setNumColumns\s*\(|numColumns\s*=)\s*(\d*)')  # a GridView's columns (a number, else 4)
UNMEASURED = '96dp'  # a list whose layout manager measures no items (it would wrap to nothing), a pager not the main view


def _close(t, j):
    """The index just past the bracket that closes the one at t[j]."""
    pair, depth = {'{': '}', '(': ')'}[t[j]], 0
    for k in range(j, len(t)):
        depth += (t[k] == t[j]) - (t[k] == pair)
        if not depth:
            return k + 1
    return len(t)


def _items(text):
    """The ids and view names of a list written out: R.id.x, or the last name of binding.x."""
    return {re.findall(r'\w+', p)[-1] for p in text.split(',') if re.search(r'\w', p)}


def _split(text):
    """The arguments of a call, split at its own commas."""
    out, depth = [''], 0
    for c in text:
        depth += (c in '([{') - (c in ')]}')
        out[-1] += c if c != ',' or depth else ''
        out += [''] if c == ',' and not depth else []
    return out


def _handed(t, funs, name, at):
    """The views that the calls in t hand to the parameter `name` of the function around t[at] (their last names)."""
    out = set()
    for f, where, params, start, end in funs:
        if start < at < end and name in params:
            for c in re.finditer(r'(?<![\w.])%s\s*\(' % f, t):
                got = _split(t[c.end():_close(t, c.end() - 1) - 1])
                if c.start() != where and len(got) == len(params) and re.search(r'\w', got[params.index(name)]):
                    out.add(re.findall(r'\w+', got[params.index(name)])[-1])
    return out


def facts():
    """{'tap', 'read', 'anim_src', 'anim_bg', 'across', 'down', 'fills', 'image', 'adds', 'hosts'}: the views (by id, by the binding's
    field name, or by the id the code's variable was found by) that the code sets a click or touch
    listener on or handles in onClick, whose drawable it reads, whose drawable or background it casts to
    an AnimationDrawable, whose list it lays out across (a strip) or else (or with a layout manager that measures
    no items: 'unmeasured'), whose layout params it gives a weight (the area that takes the room left), that it
    gives an image (or a loader puts one into), that it adds views to, that it puts a fragment into ('hosts'), whose
    layout params it sets ('sized': {group: the views the same file taps})."""
    global _FACTS
    if _FACTS is None:
        out = {'tap': set(), 'read': set(), 'anim_src': set(), 'anim_bg': set(), 'across': set(), 'down': set(), 'fills': set(),
               'pager': set(), 'unmeasured': set(), 'image': set(), 'adds': set(), 'hosts': set(), 'tap_in': {},
               'across_adapters': set(), 'grid_adapters': {}, 'wide_types': set(), 'sized': {}}
        own, named, bound, unmeasured = {}, {}, {}, set()  # (the views a file finds by id; its class's parent)
        for rel in rc.source_files():
            t = rc.source(rel)[0]
            base = os.path.basename(rel).split('.')[0]
            named.setdefault(base, []).append(rel)
            if re.search(r'(?:extends|:)\s*(?:RecyclerView\s*\.\s*)?LayoutManager\b', t) and 'isAutoMeasureEnabled' not in t:
                unmeasured.add(base)
            if '/databinding' in '/' + os.path.dirname(rel):
                for i, field in BOUND.findall(t):
                    bound.setdefault(field, set()).add(i)  # (a binding's field named unlike its id)
                continue
            var = {}
            for rx in ASSIGN:
                for m in rx.finditer(t):
                    a, b = m.groups()
                    v, i = (b, a) if rx is ASSIGN[2] else (a, b)
                    var.setdefault(v, set()).add(i)
            sup = re.search(SUPER % (base, base), t)
            own[rel] = (var, sup.group(1) if sup else None)
        for rel in rc.source_files():
            if rel not in own:
                continue
            t = rc.source(rel)[0]
            if 'R.id' not in t and 'binding' not in t.lower() and 'GridLayoutManager' not in t:
                continue  # (a grid's hook names no view: RoomPtrGridUINew)
            var, sup = dict(own[rel][0]), own[rel][1]
            for _ in range(3):  # (the views its parent classes found: a field found there, tapped here)
                up = [r for r in named.get(sup or '', ()) if r in own]
                up = [r for r in up if os.path.dirname(r) == os.path.dirname(rel)] or up[:1]
                if not up:
                    break
                for v, ids in own[up[0]][0].items():
                    var.setdefault(v, ids)
                sup = own[up[0]][1]

            funs = [(m.group(1), m.start(1), [(re.match(r'\s*(?:@\w+\s+)*(?:va[lr]\s+)?(\w+)\s*:', p) or
                                              re.search(r'(\w*)\s*$', p)).group(1) for p in _split(
                re.sub(r'<[^<>]*>', '', re.sub(r'<[^<>]*>', '', m.group(2))))], m.end() - 1, _close(t, m.end() - 1))
                    for m in FUNS.finditer(t)] if '(' in t else []

            def add(key, name, at=-1):  # (a function's parameter at t[at]: the views its calls hand it)
                for name in _handed(t, funs, name, at) or [name]:
                    if name in ('R', 'this', 'it', 'v', 'view', 'super'):
                        continue
                    if key == 'image' and name in var and name not in var[name]:
                        # (a variable found by id fills that id's view; its own name, or a binding's field of that name, is
                        # another layout's view: btnBack, RoomRankUI.java:48-49, not ui_guide's btn_back)
                        out[key].update(var[name])
                        continue
                    out[key].add(name)
                    out[key].update(var.get(name, ()), bound.get(name, ()))
            taps = [(m.group(1), m.start()) for m in TAPS.finditer(t)]
            for name, at in taps:
                add('tap', name, at)
            bags = {}  # a list or array of views or ids, and the loops over it that tap each
            for rx in BAG:
                for m in rx.finditer(t):
                    j = m.start(len(m.groups())) if m.group(len(m.groups())) else m.start(2)
                    end = _close(t, j)
                    items = _items(t[j + 1:end - 1])
                    bags.setdefault(m.group(1), set()).update(items)
                    if not m.group(1) and re.match(r'\s*\.\s*forEach\w*\s*\{', t[end:]) and \
                            TAPPED.search(t, end, _close(t, t.index('{', end))):
                        for name in items:
                            add('tap', name)
            for m in ADDS.finditer(t):
                bags.setdefault(m.group(1), set()).update(_items(m.group(2)))
            for name in [b for b in bags if b and re.search(r'\b%s\s*\[[^\]\n]*\]\s*(?:\?|!!)?\s*\.\s*setOn\w*(?:Click|Touch)' % b, t)]:
                for v in bags[name]:  # (a view tapped by its index in the array: petBoxImages[i]?.setOnSingleClickListener, PetBoxView.kt:76,101)
                    add('tap', v)
            for rx in LOOPS:
                for m in rx.finditer(t):
                    if bags.get(m.group(1)):
                        b = re.compile(r'\s*\{').match(t, m.end())
                        body = t[m.end():_close(t, b.end() - 1)] if b else t[m.end():t.find(';', m.end()) + 1]
                        if TAPPED.search(body):
                            for name in bags[m.group(1)]:
                                add('tap', name)
            scopes = [(m.end(), _close(t, m.end() - 1), m.group(1) or m.group(2)) for m in WITHIN.finditer(t)]
            made = [(m.start(), m.group(1), m.group(2)) for m in MADE.finditer(t)]

            def manager(name, at):  # (the class of the layout manager last made under that name)
                return ([c for p, n, c in made if n == name and p < at] or [name])[-1]
            lists = []  # (a list, its layout manager's class and arguments, where they stand, a strip's items wrapped)
            for m in BARE.finditer(t):  # a call with no receiver in x.apply { } or with(x) { }: x's
                before = t[:m.start()].rstrip()
                inside = [s for s in scopes if s[0] <= m.start() < s[1]]
                if not inside or before.endswith('.') and '//' not in before[before.rfind('\n'):]:
                    continue
                x = max(inside)[2]
                if m.group(1) is None:
                    add('tap', x)
                else:  # (a layout manager set in the block: with(rv) { layoutManager = .. }, IntimateFriendFragment.kt:115)
                    lists.append((x, m.group(1), m.group(2), m.start(), m.end(), False))
            tapped = set(GETTER_TAPS.findall(t))  # (its own getters: a getter of another file's name is another view)
            for g, field in GETTER.findall(t):
                if g in tapped:
                    out['tap'].update(var.get(field, ()))
            ids = set().union(*(rx.findall(t) for rx in TAP_IDS))
            out['tap'].update(ids)
            for m in ONCLICK.finditer(t):
                out['tap'].update(re.findall(r'R\s*\.\s*id\s*\.\s*(\w+)', m.group(1)))
            # the layouts of the views it taps: those the file names (None: it names none, a helper of its screen's)
            here = ids | {x for v, _ in taps for x in {v} | var.get(v, set())}
            lays = set(re.findall(r'R\s*\.\s*layout\s*\.\s*(\w+)', t)) | {
                rc_snake(b) for b in re.findall(r'\b([A-Z]\w*)Binding\b', t)}
            for x in here:
                out['tap_in'].setdefault(x, set()).update(lays or {None})
            for v in set(SIZED.findall(t)) if here else ():  # (the views found by id here whose layout params it sets,
                # with the views it taps: 'sized')
                for g in var.get(v, set()) | set(re.findall(r'\b%s\s*(?::[^=\n{]*)?\bby\s+lazy\s*\{\s*[\w.]*findView\w*'
                                                            r'\s*(?:<[^>]*>\s*)?\(\s*R\s*\.\s*id\s*\.\s*(\w+)' % v, t)):
                    out['sized'].setdefault(g, set()).update(here)
            def adapters(g):  # (the classes of the adapters the code sets on the list g, also in its block: g.apply { adapter = x })
                sets = list(re.finditer(r'\b%s\s*(?:\?|!!)?\s*\.\s*(?:adapter\s*=|setAdapter\s*\()\s*(?:new\s+)?(\w+)' % g, t))
                for s, e, x in scopes:
                    sets += re.finditer(r'(?<![\w.])(?:adapter\s*=|setAdapter\s*\()\s*(?:new\s+)?(\w+)', t[s:e]) if x == g else ()
                for a in sets:  # (x = X(..), x by lazy { .. X(..) }: VipActivity.kt:71, else x: X, TxBeautyRecycleView.kt:30)
                    for n in _handed(t, funs, a.group(1), a.start()) or [a.group(1)]:
                        yield from [n] if n[:1].isupper() else (
                            re.findall(r'\b%s\s*(?::[^=\n]*)?=\s*(?:new\s+)?([A-Z]\w*)\s*[(<]' % n, t) or re.findall(
                                r'\b%s\b[^\n=]*by\s+lazy\s*\{[\s\S]{0,800}?\b([A-Z]\w*Adapter\w*)\s*[({<]' % n, t)[:1] or
                            re.findall(r'\b%s\s*:\s*([A-Z]\w*)' % n, t))[-1:]
            if 'ayoutManager' in t:
                across = set(ACROSS.findall(t))
                recv = lambda g, at: max([s for s in scopes if s[0] <= at < s[1]] or [(0, 0, g)])[2] if g == 'this' else g
                paged = {recv(m.group(2), m.start()) for m in SNAPS.finditer(t) if m.group(1) in set(SNAP.findall(t)) | {None}}
                for g, mg, args, at, end, strip in lists + [(recv(m.group(1), m.start()), m.group(2), m.group(3), m.start(),
                                                             m.end(), True) for m in MANAGER.finditer(t)]:  # (x.run { this.. })
                    add('across' if mg in across or 'HORIZONTAL' in args else 'down', g, at)
                    # (a strip, not pages: LabelChooseUI.kt:198; nor one set up in a block: its items fill its height and hold a
                    # scroll band, CpHouseOrnamentUseCase.kt:145, layout_cp_house_ornament_type_item, 0 wide in a wrapped root)
                    if mg in across or 'HORIZONTAL' in args:
                        out['across_adapters'].update(adapters(g) if g not in paged and strip else ())
                    elif manager(mg, end).endswith('GridLayoutManager'):  # (a grid: its span, else 4; at most 6)
                        span = re.search(r',\s*(\d+)\s*[,)]', args + ''.join(re.findall(  # (or the made manager's)
                            r'\b%s\s*(?::[^=\n]*)?=\s*(?:new\s+)?GridLayoutManager\s*\(([^\n]*)' % mg, t)[-1:]))
                        # (a list handed to a hook, its adapter set by the base class: the adapters the file makes,
                        # RoomPtrGridUINew.initRecycleView(rv))
                        hook = any(s < at < e and g in ps for _, s, ps, _, e in funs)
                        ads = set(adapters(g)) or set(re.findall(r'\bnew\s+([A-Z]\w*Adapter\w*)\s*\(', t) if hook else ())
                        out['grid_adapters'].update(dict.fromkeys(ads, min(int(span.group(1)) if span else 4, 6)))
                        # (the view types its span lookup gives a whole row: IntimateFriendFragment.kt:122-124)
                        for w in re.findall(r'((?:[\w.]+\s*,\s*)*[\w.]+)\s*->\s*(?:\w+\s*\.\s*)?spanCount\b', t):
                            out['wide_types'].update({re.sub(r'\.value$', '', x.strip()).split('.')[-1] for x in w.split(',')} - {'else'})
                    if manager(mg, at) in unmeasured:
                        add('unmeasured', g)
            for m in COLUMNS.finditer(t):
                out['grid_adapters'].update(dict.fromkeys(adapters(m.group(1)), int(m.group(2) or 4)))
            if 'PagerSnapHelper' in t:
                snaps = set(SNAP.findall(t))
                for m in SNAPS.finditer(t):
                    if m.group(1) is None or m.group(1) in snaps:
                        scope = list(SCOPE.finditer(t, 0, m.start()))  # `this` in x.apply { ... }: x
                        add('pager', scope[-1].group(1) if m.group(2) == 'this' and scope else m.group(2))
            if 'weight' in t:
                params = list(PARAMS.finditer(t))
                for m in WEIGHT.finditer(t):
                    got = [p.group(2) for p in params if p.group(1) == m.group(1) and p.start() < m.start()]
                    if got:
                        add('fills', got[-1])  # (the view whose params it last took)
            for rx in IMAGES:
                for m in rx.finditer(t):
                    add('image', m.group(1))
            for m in ADDS_TO.finditer(t):
                add('adds', m.group(1), m.start())
            for m in HOSTS.finditer(t):
                add('hosts', m.group(1) or m.group(2))
            if 'rawable' in t or 'background' in t:
                for m in READS.finditer(t):
                    add('read', m.group(1))
                for rx in ANIM:
                    for m in rx.finditer(t):
                        add('anim_src' if m.group(2).lower() == 'drawable' else 'anim_bg', m.group(1))
        _FACTS = out
    return _FACTS


_ACROSS_ITEMS = None


def across_items():
    """The layouts that the adapters of lists the code lays out across inflate: an item as wide as its views."""
    global _ACROSS_ITEMS
    if _ACROSS_ITEMS is None:
        _ACROSS_ITEMS = set()
        names = '|'.join(sorted(facts()['across_adapters']))
        for rel in rc.source_files() if names else ():
            t = rc.source(rel)[0]
            for m in re.finditer(r'\bclass\s+(%s)\b[^{]*\{' % names, t):
                body = t[m.start():_close(t, m.end() - 1)]
                _ACROSS_ITEMS.update(inflated(body))
    return _ACROSS_ITEMS


_GRID_ITEMS = None


def grid_items():
    """{layout: columns}: the items that the adapters of grids inflate, each a cell of a row's width over its columns (but one
    a whole row wide by the grid's span lookup)."""
    global _GRID_ITEMS
    if _GRID_ITEMS is None:
        _GRID_ITEMS = {}
        grids = facts()['grid_adapters']
        for rel in rc.source_files() if grids else ():
            t = rc.source(rel)[0]
            for m in re.finditer(r'\bclass\s+(%s)\b[^{]*\{' % '|'.join(sorted(grids)), t):
                body = t[m.start():_close(t, m.end() - 1)]
                wide = {lay for w in facts()['wide_types'] for k in re.finditer(r'\b%s\s*\.\s*value\s*->' % w, body)
                        for lay in inflated(body[k.end():k.end() + 600])[:1]}  # (an item a whole row wide: no cell)
                for lay in set(inflated(body)) - wide:
                    _GRID_ITEMS[lay] = max(_GRID_ITEMS.get(lay, 1), grids[m.group(1)])
    return _GRID_ITEMS


def does(what, node):
    return bool(node.id) and (node.id in facts()[what] or camel(node.id) in facts()[what])


def tapped_in(node, layout):
    """The code taps the view in this layout: a file that names the layout (or names none) taps its id."""
    where = facts()['tap_in'].get(node.id, set()) | facts()['tap_in'].get(camel(node.id), set()) if node.id else set()
    return layout in where or None in where


_PIECES = None


def pieces(ctx):
    """The layouts that a custom view inflates (into itself): its content, which keeps its own size."""
    return piece_owners(ctx).keys()


def piece_owners(ctx):
    """{layout: the custom views that inflate it}, read once."""
    global _PIECES
    if _PIECES is None:
        _PIECES = {}
        for fqn, rel in ctx.classes.files.items():
            if fqn.rsplit('.', 1)[-1] != os.path.basename(rel).split('.')[0] or \
                    'android.view.View' not in ctx.classes.ancestors(fqn):
                continue
            for x in inflated(class_text(ctx, fqn), ctx):
                _PIECES.setdefault(x, set()).add(fqn)
    return _PIECES


_BAR_PIECES = None
INFLATES = (re.compile(r'R\s*\.\s*layout\s*\.\s*(\w+)'), re.compile(r'\b([A-Z]\w*Binding)\s*\.\s*inflate\s*\('))


def inflated(text, ctx=None):
    """The layouts a text inflates: those it names (R.layout.x) and those of the bindings it inflates (XBinding.inflate),
    each binding's as the mapper has it (with ctx) or by its name."""
    return INFLATES[0].findall(text) + [ctx.binding_layout(b, {}, '') if ctx else rc_snake(b[:-len('Binding')])
                                        for b in INFLATES[1].findall(text)]


INTO = re.compile(r'R\s*\.\s*layout\s*\.\s*(\w+)\s*,\s*this\b|\b([A-Z]\w*Binding)\s*\.\s*inflate\s*\([^;]*?,\s*this\s*,\s*true\b')


def into_itself(ctx, fqn):
    """The layouts a class inflates into itself (inflate([context, ]R.layout.x, this), XBinding.inflate(.., this, true))."""
    return {m.group(1) or ctx.binding_layout(m.group(2), {}, '') for m in INTO.finditer(class_text(ctx, fqn))}


ADDED = re.compile(r'\b(\w+)\s*(?::\s*\w+Binding\s*)?=\s*([A-Z]\w*Binding)\s*\.\s*inflate\s*\(')


def added_to_itself(ctx, fqn):
    """The layouts a class inflates without a parent and adds to itself (binding = XBinding.inflate(inflater), then
    addView(binding.root, ...): FamilyHeaderInfoView.kt:42,55): its content, as into_itself's."""
    t = class_text(ctx, fqn)
    return {ctx.binding_layout(b, {}, '') for v, b in ADDED.findall(t)
            if re.search(r'\baddView\s*\(\s*%s\s*\.\s*(?:root|getRoot\(\))' % v, t)}


def bar_pieces(ctx, view=None):
    """The content that a custom view a layout holds as its header or bottom bar (a gift panel's send bar; the given
    one, else any) inflates into itself: a bar, its views in a row."""
    global _BAR_PIECES
    if _BAR_PIECES is None:
        _BAR_PIECES = {v: into_itself(ctx, v) | added_to_itself(ctx, v) for v in {n.type for lay in ctx.layouts.values() for n in lay.root.walk()
                       if n.type in ctx.classes.files and (is_head(ctx, n, 'holds') or is_bottom(ctx, n, 'holds'))}}
        _BAR_PIECES[None] = set().union(*_BAR_PIECES.values())
    return _BAR_PIECES.get(view, set())


_PAGES = None


def pages(ctx):
    """The layouts that a fragment (not a dialog) inflates in onCreateView (a page inside a window) and a custom view's
    content: each lies inside a window's layout, which has the band."""
    global _PAGES
    if _PAGES is None:
        _PAGES = set(pieces(ctx))
        for fqn, rel in ctx.classes.files.items():
            if 'androidx.fragment.app.Fragment' not in ctx.classes.ancestors(fqn) or \
                    'androidx.fragment.app.DialogFragment' in ctx.classes.ancestors(fqn):
                continue  # (a dialog's layout fills a window of its own)
            t = open(os.path.join(rc.ROOT, rel), encoding='utf-8', errors='replace').read()
            for m in re.finditer(r'\bonCreateView\s*\(', t):
                body = t[m.end():m.end() + 2000]
                body = body[:re.search(r'\n    \}|\n\}|$', body).start()]
                _PAGES.update(inflated(body, ctx))
    return _PAGES


def holds_main(ctx, lay, is_refresh, frames=True):
    """Whether a layout holds a list, pager, web page (or with frames, a frame for pages or a view the code gives the
    room left), which takes the room the layout is given."""
    return any((main_rank(ctx, n, 'holds' if frames else 'leaf', is_refresh) or 9) < 4 + frames
               for n in lay.root.walk() if n is not lay.root)


def keeps_own_size(ctx, lay, is_refresh):
    """A custom view's content (not also a dialog's, which fills a window of its own) and a layout named as a header
    or bar keep their own size, unless they hold a list, pager or web page; so does a piece of views the code taps as a
    whole where it is included (a mini player: MusicMiniWidget.java:84), a widget that filling the room would lay over
    the window's other views, taking their taps."""
    return (lay.name in pieces(ctx) and not getattr(lay, 'dialog', False) or is_bar_layout(lay.name) or widget(lay)) \
        and not holds_main(ctx, lay, is_refresh, False)


def widget(lay):
    """A piece of views the code taps as a whole where it is included (the mini player: MusicMiniWidget.java:84)."""
    return getattr(lay, 'tapped', False) and all(not c.children for c in lay.root.children)


def piece_widths(ctx, lay, place):
    """Such a piece that a data-bound window includes (which the window's band takes: below_placed) is as wide as its
    views (its tap area is where they are): the groups and views of the app's own in its RelativeLayout wrap their
    content, one below another."""
    band = lay.root.type == 'android.widget.RelativeLayout' and widget(lay) and any(
        n.type == 'include' and n.include == lay.name for w in ctx.layouts.values() if w.databinding for n in w.root.children)
    for i, c in enumerate(lay.root.children if band else ()):
        anc = ctx.classes.ancestors(c.type)
        if c.type in ('include', 'merge', 'android.view.View') or {'android.widget.TextView', 'android.widget.ImageView'} & set(
                anc) or re.search(r'(Avatar|Image)View$', c.type) or i and not lay.root.children[i - 1].id:
            continue
        prev = lay.root.children[i - 1].id if i else None
        place[id(c)] = ('wrap_content', None, [('android:layout_below', '@id/' + prev)] if prev else [])


def tapped_piece(ctx, node):
    """An include of such a piece (tapped where it is included) whose views lie over each other in a RelativeLayout (as
    the code finds it: MusicMiniPresenter.java:96)."""
    lay = node.type == 'include' and does('tap', node) and getattr(ctx, 'layouts', {}).get(node.include)
    return bool(lay) and lay.root.type == 'android.widget.RelativeLayout' and all(not c.children for c in lay.root.children)


def below_placed(ctx, base, order, place):
    """Such a piece in a window's band lies at its content's width below the views the code places against the band's
    views (the seats it puts below a flag: RoomOwnerPanel.java:871), so that it covers none of them."""
    tapped = [c for c in order if c.id and tapped_piece(ctx, c)]
    rest = [c for c in order if c not in tapped]
    at = max([i + 1 for i, c in enumerate(rest) if placed_against(c) & {o.id for o in rest}] or [0])
    order = rest[:at] + tapped + rest[at:] if at else order
    for c in tapped:
        prev = order[order.index(c) - 1] if order.index(c) else None
        if prev is None or prev.id:
            place[id(c)] = ('wrap_content', None, ([('android:layout_below', '@id/' + prev.id)] if prev else []) if base == 'rl'
                            else [('app:layout_constraintTop_toBottomOf', '@id/' + prev.id) if prev else (
                                'app:layout_constraintTop_toTopOf', 'parent'), ('app:layout_constraintStart_toStartOf', 'parent')])
    return order


def shown_over(ctx, node, is_refresh):
    """An included panel that starts hidden and holds a list (the code shows it over the window and slides it in: a
    game's history and ranking panels): it lies over the window's content at the content's size, not in the band."""
    lay = node.type == 'include' and getattr(ctx, 'layouts', {}).get(node.include)
    return bool(lay) and lay.root.type not in ('include', 'merge') and any(
        k == 'android:visibility' for k, _ in getattr(lay.root, 'extra', [])) and holds_main(ctx, lay, is_refresh, False)


# ---------------------------------------------------------------- art for ImageViews the code reads
def _drawables():
    d = os.path.join(rc.RES, 'drawable')
    return {f.split('.')[0] for f in os.listdir(d)} if os.path.isdir(d) else set()


def _named(base, text, have):
    """The drawable name for `text`: the one it already has, else base (base_2, ... when taken)."""
    for n, t in PENDING.items():
        if t == text and re.match(re.escape(base) + r'(_\d+)?$', n):
            return n
    name, k = base, 1
    while name in have or name in PENDING:
        k += 1
        name = '%s_%d' % (base, k)
    PENDING[name] = text
    return name


def frames_list(layout, node):
    """An animation-list of the numbered drawables (x_0, x_1, ...) whose name is made of the view's id
    and its layout's words, the one of most words; else of two plain colours."""
    have = _drawables()
    mine = set(words(node.id)) | set(words(layout))
    groups = {}
    for n in have:
        m = re.match(r'(.+?)_?(\d+)$', n)
        if m and set(words(m.group(1))) <= mine:
            groups.setdefault(m.group(1), []).append((int(m.group(2)), n))
    base = rc_snake(node.id) + '_frames'
    if not groups:
        return _named(base, rf.animation_list(base), have)
    best = max(groups, key=lambda g: (len(words(g)), len(groups[g])))
    out = [rf.XML, '<animation-list %s android:oneshot="false">\n' % rf.NS]
    for _, n in sorted(groups[best]):
        out.append('  <item android:drawable="@drawable/%s" android:duration="100"/>\n' % n)
    out.append('</animation-list>\n')
    return _named(base, ''.join(out), have)


def placeholder(node):
    base = rc_snake(node.id) + '_placeholder'
    return _named(base, rf.XML + rf.shape(art.drawable_rgba(node.id), '', 48), _drawables())


def rc_snake(name):
    return re.sub(r'(?<=[a-z0-9])([A-Z])', r'_\1', name).lower()


def write_art(res):
    for name, text in sorted(PENDING.items()):
        rf.write_text(os.path.join(res, 'drawable', name + '.xml'), text)


# ---------------------------------------------------------------- sizes of every view
def sizes(ctx, lay, node, kind, width, height, parent=None):
    """(width, height, extra attributes) of a view that is not a root (in parent)."""
    anc = ctx.classes.ancestors(node.type)
    extra = []
    if node.type == 'android.view.ViewStub':
        return 'match_parent', height, []  # the view it inflates takes its place and size
    if fills_room(ctx, node):
        return 'match_parent', 'match_parent', []  # (the game's parent, the container holding it)
    if node.id in backdrops() and node in lay.root.children:
        return 'match_parent', 'match_parent', [('android:translationZ', '-1dp')]  # (behind the window's other views)
    if kind == 'leaf' and 'android.widget.ImageView' in anc or \
            not node.children and re.search(r'(Avatar|Image)View$', node.type.rsplit('.', 1)[-1]):
        # an image the code fills (also a custom avatar view that holds its own images)
        width = height = TAP if does('tap', node) else IMAGE
        if 'android.widget.ImageView' not in anc:
            pass
        elif does('anim_src', node):
            extra.append(('android:src', '@drawable/' + frames_list(lay.name, node)))
        elif does('read', node) or tapped_in(node, lay.name) and not does('image', node) \
                and node.type.startswith(('android.widget.', 'androidx.appcompat.')):
            # (a plain image view that a user taps and the code gives no image shows where it is)
            extra.append(('android:src', '@drawable/' + placeholder(node)))
    elif node.type == 'android.view.View':
        # a plain view (a line, an anchor, a backdrop) wraps to all the room it is given: a finger's size
        # when the code taps it, else a line, so that it covers no other view
        width, height = (TAP, TAP) if does('tap', node) else (width if width == '0dp' else '1dp', '1dp')
    elif (kind == 'leaf' or kind == 'holds' and not node.children) and draws_itself(ctx, anc, kind):
        # a view of the app's own that measures nothing would take all the room it is given, or none in a scrolling
        # band (a game's loading circle pushed its dialog's buttons out of the window, a dot filled an invite
        # button): an image's size; a surface (a video, a camera, a drawing board, a container that draws what its
        # code adds to fill it: a video player) a screen's
        width = height = drawn_size(anc, kind, does('tap', node))
    elif kind == 'leaf' and 'android.widget.EditText' in anc:
        width = 'match_parent' if width != '0dp' else width
        extra.append(('android:minHeight', TAP))
    elif kind == 'leaf' and 'android.widget.AbsSeekBar' in anc:
        width = 'match_parent' if width != '0dp' else width  # a slider fills its row (wrapped, ~28dp: too small to drag)
    if is_strip(ctx, node) and height == 'wrap_content':
        height = TAP  # its tabs fill its height only when that is exact (wrapped, ~16dp: its indicator over their labels)
    if height == 'wrap_content' and (does('unmeasured', node) or 'androidx.viewpager.widget.ViewPager' in anc and not any(
            MEASURES.search(class_text(ctx, a)) for a in anc if a in ctx.classes.files)):
        height = UNMEASURED  # (as a pager, which measures no pages (one of the app's own may): it took all the room a
        # column gave, or none in a band)
    if does('anim_bg', node) and node.id:
        extra.append(('android:background', '@drawable/' + frames_list(lay.name, node)))
    elif kind == 'holds' and not node.children and tapped_in(node, lay.name) and not does('image', node) \
            and not does('adds', node) and not does('hosts', node) and node.type.startswith('android.widget.') \
            and not getattr(node, 'on_box', False):
        # (a plain group that a user taps and that holds no view, a settings row, shows where it is; one a cell lays
        # over its avatar, a holder of it, is where the avatar is: OnlineGridRoomAdapterNew.java:390)
        extra.append(('android:background', '@drawable/' + placeholder(node)))
    if does('tap', node) and width != TAP and not (parent is not None and does('tap', parent) and node.id in facts()[
            'sized'].get(parent.id, ())):
        # (a view in a group that the code taps and sizes itself, tapped by the same code, takes no finger's size of its
        # own: the group is the finger's, and the size the code gives it holds its views; the own profile's 102x50dp
        # count cells, ProfilePresenter.kt:420-437, whose count at 48dp left its label 4 px)
        extra += [('android:minWidth', TAP), ('android:minHeight', TAP)]
    return width, height, [(k, v) for i, (k, v) in enumerate(extra) if k not in [x[0] for x in extra[:i]]]


_BACKDROPS = None
BG = re.compile(r'(?:Bg|Background)\w*\s*\(')  # a loader or a method named for a background
LOADS = re.compile(r'\.\s*(?:load|display)\w*\s*\(')  # a loader's call: the views it is handed fill
ALIAS = re.compile(r'\b(\w+)\s*=\s*(?:this\s*\.\s*)?(\w+)\s*;?[ \t]*$', re.M)  # a view under a local name
SIZED = re.compile(r'\b(\w+)\s*(?:\?|!!)?\s*\.\s*(?:[gs]etLayoutParams\s*\(|layoutParams\b)')  # the code sizes it
ROUNDED = re.compile(r'\b(\w+)\s*\.\s*setRoundParams\s*\(\s*(\w+)\s*\)')  # a view given round corners


def backdrops():
    """The ids of a window's background images: a view named blur/bg that the code hands to a loader as a background
    (a loader named so, or called in a method named *Bg/*Background: GameRoomActivity.setRoomBg, RoomFrameworkUI.setRoomBg,
    FunRoomFrameworkUI.setThemeBg, ZenlaRioFrameworkUI.setRoomBg, MusicMainPresenter.loadBackground; under a local
    name, not the call's last argument: ElbeLiaFrameworkUI.java:1077) and that it sizes by nothing else (not a list
    item's, ChatRoomUserListAdapter.bindBackground); sizes() fills the window with one that is the window's child,
    behind the rest."""
    global _BACKDROPS
    if _BACKDROPS is None:
        _BACKDROPS = set()
        for rel in rc.source_files():
            t = rc.source(rel)[0]
            if not BG.search(t) or 'R.id' not in t:
                continue
            ids = {}
            for m in ASSIGN[0].finditer(t):
                ids.setdefault(m.group(1), set()).add(m.group(2))
            for m in ALIAS.finditer(t):
                ids.setdefault(m.group(1), set()).update(ids.get(m.group(2), ()))
            sized = set(SIZED.findall(t))
            bgs = [(m.end() - 1, _close(t, m.end() - 1)) for m in FUNS.finditer(t) if re.search(r'(?:Bg|Background)$', m.group(1))]
            # (or one it blurs in a method named for a background, its top corners rounded as the bottom-anchored
            # dialog's: RoomUserMenuDialog.java:275-293,469-474)
            blurs = [(m.end() - 1, _close(t, m.end() - 1)) for m in FUNS.finditer(t) if BG.search(m.group(1) + '(')
                     and 'setBlurRadius' in t[m.end():_close(t, m.end() - 1)]]
            tops = {m.group(1) for m in ROUNDED.finditer(t) if all(re.search(
                re.escape(m.group(2)) + r'\s*\.\s*setTop%sCornerRadius\b' % s, t) for s in ('Left', 'Right'))}
            for m in LOADS.finditer(t):
                by = BG.search(t, t.rfind('\n', 0, m.start()), m.end()) or any(s < m.start() < e for s, e in bgs)
                if by or any(s < m.start() < e for s, e in blurs):
                    vs = set(re.findall(r'\w+', t[m.end():_close(t, m.end() - 1)])) - sized
                    for v in vs if by else vs & tops:
                        _BACKDROPS.update(i for i in ids.get(v, ()) if {'blur', 'bg', 'background'} & set(words(i)))
    return _BACKDROPS


def drawn_size(anc, kind, tap):
    """The size sizes() gives a view of the app's own that measures nothing: a surface's, else an image's."""
    return SURFACE if {'android.view.SurfaceView', 'android.view.TextureView'} & set(anc) or kind == 'holds' else \
        TAP if tap else IMAGE


_CLASS_TEXTS = {}


def class_text(ctx, fqn):
    """The text of the file of a class of the app's own (or a stand-in's), read once."""
    if fqn not in _CLASS_TEXTS:
        _CLASS_TEXTS[fqn] = open(os.path.join(rc.ROOT, ctx.classes.files[fqn]), encoding='utf-8', errors='replace').read()
    return _CLASS_TEXTS[fqn]


def draws_itself(ctx, anc, kind='leaf'):
    """A class of the app's own (or a stand-in's) right above android.view.View (or a surface, which measures as it
    does; or a container whose code adds a view as big as itself) that doesn't measure itself."""
    own = [a for a in anc if a in ctx.classes.files]
    return bool(own) and anc[len(own):len(own) + 1] in ((['android.view.View'], ['android.view.SurfaceView'], [
        'android.view.TextureView'], ['android.opengl.GLSurfaceView']) if kind == 'leaf' else (
        ['android.widget.FrameLayout'], ['android.widget.RelativeLayout'], ['android.widget.LinearLayout'])) and not any(
        MEASURES.search(class_text(ctx, a)) for a in own) and (kind == 'leaf' or any(  # (a container: not a stand-in's)
            ctx.classes.files[a].startswith('src') and ADDS_FILLING[0].search(class_text(ctx, a)) and
            ADDS_FILLING[1].search(class_text(ctx, a)) for a in own))


MEASURES = re.compile(r'\b(?:void|fun)\s+onMeasure\b')
ADDS_FILLING = (re.compile(r'(?<![\w.])(?:this\s*\.\s*)?addView\s*\('),  # (adds a view, one of them as big as itself)
                re.compile(r'LayoutParams\s*\(\s*(?:[\w.]*MATCH_PARENT|-1)\s*,\s*(?:[\w.]*MATCH_PARENT|-1)\b|\bmatchParent\(\s*\)'))


# ---------------------------------------------------------------- where the views of a window go
def base_of(ctx, fqn):
    anc = ctx.classes.ancestors(fqn)
    for b, k in (('androidx.constraintlayout.widget.ConstraintLayout', 'cl'), ('android.widget.LinearLayout', 'll'),
                 ('androidx.appcompat.widget.LinearLayoutCompat', 'll'),
                 ('android.widget.RelativeLayout', 'rl'), ('android.widget.FrameLayout', 'fl')):
        if b in anc:
            return k
    return None


def main_rank(ctx, node, kind, is_refresh):
    """-1 a view the code gives the room left (a weight), 0 pager (also a list the code snaps page by page), 1 pull-to-refresh frame, 2 list (not
    one laid out across), 3 web page (or a view that makes itself as big as its parent), 4 an empty frame that holds pages (by
    its name, and the code names it), None for other views; an include ranks as its layout's root if that is a list that
    pulls to refresh (a page's list in a layout of its own; a bare list included in a form keeps its size); None in a
    layout a header includes (head_pieces)."""
    if node.type == 'include':
        lay = getattr(ctx, 'layouts', {}).get(node.include)
        return main_rank(ctx, lay.root, 'leaf', is_refresh) if lay is not None and lay.root.type != 'include' \
            and pulls_to_refresh(ctx, lay.root.type) else None
    if node.type == 'merge' or id(node) in head_pieces(ctx) or getattr(node, 'input_panel', False):  # (res_shown.input_panels)
        return None
    if does('fills', node) and kind == 'holds':
        return -1  # the code gives it the room left
    anc = ctx.classes.ancestors(node.type)
    if node.type == 'android.view.ViewStub':
        n = len(set(words(node.id)) & HOST_WORDS) if not set(words(node.id)) & OVERLAY_WORDS else 0
        return 4 + 1.0 / (1 + n) if n and named(node) else None
    simple = [a.rsplit('.', 1)[-1] for a in anc]
    if any(re.search(r'ViewPager\d?$', s) for s in simple) or does('pager', node):
        return 0
    if is_refresh(ctx, node.type):
        return 1
    if any(LIST_NAME.search(s) for s in simple):
        return None if does('across', node) and not does('down', node) else 2  # a strip across is no main list
    if 'android.webkit.WebView' in anc or fills_itself(ctx, anc):
        return 3
    if kind == 'holds' and not node.children and ('android.widget.FrameLayout' in anc and base_of(ctx, node.type) == 'fl'
                                                  and named(node) or does('hosts', node)) \
            and not set(words(node.id)) & OVERLAY_WORDS:
        n = len(set(words(node.id)) & HOST_WORDS)
        if n or does('hosts', node):  # (by its name, or the code puts a fragment into it; one with pages: as a pager)
            return 0 if hosts_pages(ctx, node) else 4 + 1.0 / (1 + n)
    return None


_HEAD_PIECES = None


def head_pieces(ctx):
    """The views of the layouts a header includes (the room header's rank column, layout_room_rank_view, whose
    recommend banner RankUseCase.kt:108-156 shows to the owner): the header keeps its own size at the top, so a list or
    pager there is no main view taking the room left; the room's views show below the header."""
    global _HEAD_PIECES
    if _HEAD_PIECES is None and getattr(ctx, 'layouts', None):
        inc = lambda name: [n.include for n in ctx.layouts[name].root.walk() if n.type == 'include' and n.include in ctx.layouts]
        todo = [i for lay in ctx.layouts.values() for n in lay.root.walk() if n.type == 'include' and is_head(ctx, n, 'holds')
                and n.include in ctx.layouts for i in inc(n.include)]
        names = set()
        while todo:
            name = todo.pop()
            todo += inc(name) if name not in names else []
            names.add(name)
        _HEAD_PIECES = {id(v) for name in names for v in ctx.layouts[name].root.walk()}
    return _HEAD_PIECES or set()


_HOSTED = {}


def hosts_pages(ctx, node):
    """Whether a fragment the code puts into the frame (add/replace(R.id.x, fragment or a variable made as one)) inflates
    a layout with a pager, or a screen of its own (a header and a bottom bar): the frame takes the room as that pager would."""
    if node.id not in _HOSTED:
        _HOSTED[node.id] = False
        put = re.compile(r'\.\s*(?:replace|add)\s*\(\s*R\s*\.\s*id\s*\.\s*%s\s*,\s*(?:new\s+)?(\w+)' % node.id)
        for rel in rc.source_files():
            t = rc.source(rel)[0]
            for f in put.findall(t) if node.id in t else ():
                m = re.search(r'\b%s\s*(?::\s*[\w.<>?]+\s*)?=\s*(?:new\s+)?([A-Z]\w*)' % f, t)
                fqn = next((c for c in ctx.classes.files if c.rsplit('.', 1)[-1] == (m.group(1) if m else f)), None)
                lays = inflated(class_text(ctx, fqn), ctx) if fqn else []
                _HOSTED[node.id] |= any(any(main_rank(ctx, v, 'leaf', lambda *a: False) == 0 for v in lay.root.walk()) or
                                        is_screen(ctx, lay, lambda c: 'holds' if c.children else 'leaf')
                                        for lay in (ctx.layouts[n] for n in lays if n in ctx.layouts))
    return _HOSTED[node.id]


REFRESHES = re.compile(r'\bvoid\s+setOnRefreshListener\s*\(|\bfun\s+setOnRefreshListener\s*\(')


def pulls_to_refresh(ctx, fqn):
    """A view of the app's own that takes a refresh listener (a list in a pull-to-refresh frame of its own)."""
    return any(a in ctx.classes.files and REFRESHES.search(class_text(ctx, a)) for a in ctx.classes.ancestors(fqn))


FILLS_ITSELF = re.compile(r'(?<![\w.])(?:setSize\s*\(\s*-1\s*,\s*-1|setLayoutParams\s*\(\s*new\s+[\w.]*LayoutParams\s*\('
                          r'\s*(?:-1|[\w.]*MATCH_PARENT)\s*,\s*(?:-1|[\w.]*MATCH_PARENT)\s*\))\s*\)')
_FILLS = {}


def fills_itself(ctx, anc):
    """A view of the app's own that makes itself as big as its parent (a game's desk that scales its table to the
    room it is given): in a scrolling band it would take its content's height."""
    for a in anc:
        if a in ctx.classes.files and a not in _FILLS:
            _FILLS[a] = bool(FILLS_ITSELF.search(class_text(ctx, a)))
    return any(_FILLS.get(a) for a in anc)


_SCREENS = {}
MAKES = re.compile(r'\b([A-Z]\w*)\s*(?:\(|\.\s*newInstance\b)')


def screen_pages(ctx, node, kinds, window):
    """Whether the pager's pages are screens of their own (the fragments that the window's code, naming its layout or
    one including it, makes inflate a layout with a header and a bottom bar): the pager takes the whole window, the
    window's other views lie over it."""
    name = next((n for n, lay in ctx.layouts.items() if lay.root is window), None)
    if name and (name, node.id) not in _SCREENS:
        frags = {f.rsplit('.', 1)[-1]: f for f in ctx.classes.files if 'androidx.fragment.app.Fragment' in
                 ctx.classes.ancestors(f) and 'androidx.fragment.app.DialogFragment' not in ctx.classes.ancestors(f)}
        names = {name} | {n for n, lay in ctx.layouts.items() for v in lay.root.walk() if v.type == 'include' and
                          v.include == name}
        code = re.compile('|'.join(r'\bR\s*\.\s*layout\s*\.\s*%s\b|\b%sBinding\b' % (n, camel('_' + n)) for n in names))
        made = {frags[m] for rel in rc.source_files() if '/databinding/' not in '/' + rel and
                code.search(rc.source(rel)[0]) for m in MAKES.findall(rc.source(rel)[0]) if m in frags}
        lays = {n for f in made for n in inflated(class_text(ctx, f), ctx)}
        _SCREENS[(name, node.id)] = any(is_screen(ctx, ctx.layouts[n], kinds)
                                        for n in lays if n in ctx.layouts and node.id not in ctx.layouts[n].ids())
    return _SCREENS.get((name, node.id), False)


def is_screen(ctx, lay, kinds):
    """A layout that is a screen of its own: a header and a bottom bar among its root's views."""
    return any(is_head(ctx, c, kinds(c)) for c in lay.root.children) and any(
        is_bottom(ctx, c, kinds(c)) for c in lay.root.children)


def over_pages(ctx, node):
    """A view of a window whose pager's pages are screens that the code shows itself and that holds a view it taps (the
    room's reconnect cover and its close button): it lies over the pages, gone until the code shows it."""
    views = [w for c in node.children for v in c.walk() for w in (ctx.layouts[v.include].root.walk() if
                                                                  v.type == 'include' and v.include in ctx.layouts else [v])]
    return shown(node) and any(does('tap', v) for v in views)


def under_pages(ctx, node):
    """A view of the app's own that inflates content of its own (the game room's container, whose game and loading
    panels the code shows, GameRoomContainerView.kt:49,84-186) under such pages, which lie over it see-through."""
    return node.type in ctx.classes.files and bool(set(inflated(class_text(ctx, node.type), ctx)) & pieces(ctx))


SIZED_TO = re.compile(r'\b(\w+)\s*\.\s*(?:layoutParams\s*\??|getLayoutParams\s*\(\s*\))\s*\.\s*height\s*=\s*(\w+)\s*\.\s*'
                      r'(?:height\b|getHeight\s*\(\s*\))')
_FILLED, _FILLED_OWN = None, {}


def fills_room(ctx, node):
    """A container that the code adds a view into as high as itself (GameWebViewManager.kt:245-259: the game's WebView,
    its height the parent's, added with a FrameLayout's default match_parent params into getGameParent(), flGameParent
    GameRoomContainerView.kt:50), and a view of the app's own whose content holds one (the container, which adds that
    content with its default params): each fills the room it is given, else the game has no height."""
    global _FILLED
    if _FILLED is None:
        _FILLED = set()
        for rel in rc.source_files():
            t = rc.source(rel)[0]
            for w, p in set(SIZED_TO.findall(t)) if 'addView' in t else ():
                got = re.search(r'\b(?:val|var)\s+%s\s*=([^\n]*)' % p, t)
                if not re.search(r'\b%s\s*\.\s*addView\s*\(\s*%s\s*\)' % (p, w), t) or not got:
                    continue
                for g in re.findall(r'\.\s*(get[A-Z]\w*)\s*\(\s*\)', got.group(1)):  # (the getter's field)
                    for r2 in rc.source_files():
                        _FILLED.update(re.findall(r'\b%s\s*\(\s*\)[^{};=]*\{\s*return\s+(?:\w+\s*\.\s*)?(\w+)\s*;?\s*\}' % g,
                                                  rc.source(r2)[0]) if g in rc.source(r2)[0] else ())
    if node.type not in _FILLED_OWN:
        _FILLED_OWN[node.type] = bool(_FILLED) and node.type in ctx.classes.files and any(
            v.id and (v.id in _FILLED or camel(v.id) in _FILLED) for n in inflated(class_text(ctx, node.type), ctx)
            if n in ctx.layouts for v in ctx.layouts[n].root.walk())
    return bool(node.id) and (node.id in _FILLED or camel(node.id) in _FILLED) or _FILLED_OWN[node.type]


_NAMED = None


def named(node):
    """Whether code other than the R and binding classes names the view (by its id or its binding's field name)."""
    global _NAMED
    if _NAMED is None:
        _NAMED = set()
        for rel in rc.source_files():
            if '/databinding' not in '/' + os.path.dirname(rel) and not re.match(r'R(\.\d+)?\.java$|R\$', os.path.basename(rel)):
                _NAMED.update(re.findall(r'\w+', rc.source(rel)[0]))
    return bool(node.id) and (node.id in _NAMED or camel(node.id) in _NAMED)


PADS = re.compile(r'StatusBarPadding\s*\.\s*(?:setStatusBarPadding|addStatusBarMargin)\s*\(([^;\n]*)')
_PADDED = None


def padded(node):
    """A view the code moves below the status bar (StatusBarPadding.setStatusBarPadding(binding.titleCl),
    GiftLightActivity.kt:370; findViewById(R.id.flTitle), MomentPowerSelectUI.java:111; addStatusBarMargin(binding.flTitle),
    MomentVoteActivity.kt:63): it lies at the window's top."""
    global _PADDED
    if _PADDED is None:
        _PADDED = set()
        for rel in rc.source_files():
            t = rc.source(rel)[0]
            for m in PADS.finditer(t) if 'StatusBarPadding' in t else ():
                got = re.search(r'R\s*\.\s*id\s*\.\s*(\w+)', m.group(1))
                name = got.group(1) if got else (re.findall(r'\w+', re.sub(r'\s*(?:\?|!!)?\s*\.\s*root\b[\s\S]*', '', m.group(1)))
                                                 or [None])[-1]
                _PADDED.update([name] if name else [])
                for rx in ASSIGN[:2] if name and not got else ():  # (a field found by its id: mToolbar = $(R.id.x))
                    _PADDED.update(i for v, i in rx.findall(t) if v == name)
    return bool(node.id) and (node.id in _PADDED or camel(node.id) in _PADDED)


def is_head(ctx, node, kind):
    if getattr(node, 'head', False):
        return True  # the one res_layouts.nest_head_parts made of a window's loose back button and title
    if 'Refresh' in node.type.rsplit('.', 1)[-1]:
        return False  # a pull-to-refresh frame's header shows inside the frame, when pulled
    if node.type == 'include':
        w = words(node.include)
        return node.include.startswith('common_header') or 'header' in w or 'toolbar' in w
    w = words(node.id)
    simple = node.type.rsplit('.', 1)[-1]
    if 'Sticky' in simple:
        return False  # a list's sticky header shows over the list as it scrolls
    if re.search(r'(Header|TitleBar|Toolbar|ActionBar|HeaderView)$', simple):
        return True
    if re.search(r'TabLayout$', simple) or 'tab' in w and 'container' in w:
        return not set(w) & {'bottom', 'footer'}  # a tab strip stays in view over the pages it switches
    if kind == 'leaf':
        return False
    if padded(node) and set(w) & {'title', 'top', 'head'}:
        return True  # a title frame the code moves below the status bar (flTitle, title_cl: padded())
    return bool(set(w) & HEAD_WORDS) or any(a in w and b in w for a, b in HEAD_PAIRS)


def is_bottom(ctx, node, kind):
    if 'Refresh' in node.type.rsplit('.', 1)[-1]:
        return False
    if getattr(node, 'input_panel', False):  # (an input panel under its field: res_shown.input_panels)
        return True
    simple = node.type.rsplit('.', 1)[-1]
    if re.search(r'(BottomNavigationView|BottomBar|TabBar|InputBox|InputBar)$', simple):
        return True
    if kind == 'leaf' and node.type != 'include':
        return False
    # (an include by its layout's name or by its id: profile_bottom_layout, include_user_profile_bottom in ui_profile)
    return any(set(w) & BOTTOM_WORDS or any(a in w for a in BOTTOM_WITH) and set(w) & BAR_WORDS for w in map(
        words, [node.include, node.id] if node.type == 'include' else [node.id]))


class Syn:
    """A view the rule adds around others (a scrolling band, its column, a box)."""
    def __init__(self, type_, id_=None, children=()):
        self.type, self.id, self.tag, self.include = type_, id_, None, None
        self.children, self.sources, self.stub_layout = list(children), set(), None
        self.synthetic = True

    def walk(self):
        yield self
        for c in self.children:
            yield from c.walk()


def is_strip(ctx, node):
    """A tab strip (SmartTabLayout): its tabs fill its height only when that is exact; wrapped, or filling a container
    that wraps it (the header's tab slot, HeaderViewUtils.java:45; RoomMemberListDialog.kt:77), ~16dp: its indicator
    over their labels. It is TAP high."""
    return 'com.ogaclejapan.smarttablayout.SmartTabLayout' in ctx.classes.ancestors(node.type)


def is_bar_layout(name):
    """A layout named as a header, title bar, toolbar, input bar or other bar: its views go in a row."""
    w = words(name)
    if w and w[-1] in ('bar', 'toolbar', 'tabbar') and 'progress' not in w:
        return True  # a function bar, tool bar, input bar
    return bool(set(w) & {'header', 'toolbar', 'titlebar', 'actionbar'}) or any(
        a in w and b in w for a, b in (('title', 'bar'), ('top', 'bar'), ('action', 'bar'))) or \
        'input' in w and bool(set(w) & {'box', 'bar', 'layout', 'panel'})


_SPACED = None
SPACED = re.compile(r'\b(\w+)\s*\.\s*(?:getLayoutParams\s*\(\s*\)|layoutParams\b)')


def spaced_in_row(ctx, lay):
    """A LinearLayout whose view the code gives a margin at its end in LinearLayout params (an icon spaced from the name
    beside it), in a layout the same file inflates: its views go in a row."""
    global _SPACED
    if _SPACED is None:
        _SPACED = {}
        for rel in rc.source_files():
            t = rc.source(rel)[0]
            if 'LinearLayout' not in t or not re.search(r'\b(?:marginEnd|rightMargin)\s*=|setMarginEnd\s*\(', t):
                continue
            views = {m.group(1) for m in SPACED.finditer(t) if 'LinearLayout.LayoutParams' in t[m.start() - 60:m.end() + 40]
                     and re.search(r'\b(?:marginEnd|rightMargin)\s*=|setMarginEnd\s*\(', t[m.end():m.end() + 300])}
            for name in inflated(t, ctx):
                _SPACED.setdefault(name, set()).update(views)
    views = _SPACED.get(lay.name, set())
    return lay.root.type == 'android.widget.LinearLayout' and any(
        c.id in views or camel(c.id or '') in views for c in lay.root.children)


def is_item_layout(name):
    """A layout named as a list's item or cell (one an adapter inflates): its views go in a row."""
    return bool(set(words(name)) & {'item', 'cell', 'adapter'})


def stack_cell(ctx, lay, kinds, place, rows):
    """An item that a view of the app's own inflates into itself is a cell that view's parent sizes (a seat of a
    grid), as is a grid's item (a row's width over its columns): when its views don't fit in its width, they stack
    in the cell's width, its avatar (else the first icon or picture, else first image) at the top with the
    other views over it, its texts and names below it. Not a bar's content (bar_pieces: GameRankBottomView.kt:51-52
    adds item_game_rank_bottom at the foot of fragment_rank_game_item), which stays a bar in lines."""
    root = lay.root
    base = base_of(ctx, root.type)
    if id(root) not in rows or lay.name not in pieces(ctx) and lay.name not in grid_items() or base not in ('cl', 'rl') or \
            lay.name in bar_pieces(ctx) and lay.name not in grid_items() or \
            sum(row_width(ctx, c, kinds(c)) for c in root.children) <= ROW_MAX / grid_items().get(lay.name, 1) and \
            len(data_texts(ctx, lay.name) & {c.id for c in root.children}) < 2:
        return
    texts = [c for c in root.children if c.id and c.type not in ('include', 'merge') and (
        'android.widget.TextView' in ctx.classes.ancestors(c.type) or set(words(c.id)) & {'name', 'text'})]
    images = [c for c in root.children if c.id and c not in texts and (
        'android.widget.ImageView' in ctx.classes.ancestors(c.type) or c.type.endswith('AvatarView'))]
    if not images:
        return
    box = ([c for c in images if 'avatar' in words(c.id) + words(c.type.rsplit('.', 1)[-1])] or
           [c for c in images if {'icon', 'image', 'img', 'pic'} & set(words(c.id))] or images)[0]
    rows.discard(id(root))
    stack(ctx, root, box, texts, base, place)


DATA_TEXT = (re.compile(r'TextViewBindingAdapter\s*\.\s*setText\s*\(\s*this\s*\.\s*(\w+)'),  # (a binding's, from its item)
             re.compile(RECV + r'(?:text\s*=|setText\s*\()\s*(?!context\b|resources\b)\w+\s*(?:\?|!!)?\s*\.\s*(?!getString\b)\w+'))
_DATA = {}


def data_texts(ctx, name):
    """The ids of a grid item's texts that the code sets from the item's data (its adapter: item.name; the layout's
    binding: ItemPrivilegeBindingImpl.java:134-135 from VipActivity.kt:116), as long as that data is: two of them
    side by side run together in the cell (item_privilege)."""
    if name not in grid_items():
        return set()
    if name not in _DATA:
        impl = ''.join(w.title() for w in name.split('_')) + 'BindingImpl.'
        _DATA[name] = {i for rel in rc.source_files() for t in [rc.source(rel)[0]]
                       if os.path.basename(rel).startswith(impl) or name in inflated(t, ctx)
                       for r in DATA_TEXT for i in r.findall(t)}
    return _DATA[name] | {camel(i) for i in _DATA[name]} | {rc_snake(i) for i in _DATA[name]}


def stack(ctx, holder, box, texts, base, place):
    """A cell's views in its holder: the box at the top with the other views over it, the texts below it; an image
    named as a frame or background of it (an ornament: RoomOwnerPanel.java:348, SeatCommonBaseView.java:668) lies
    under it, framing it at its size."""
    decor = [c for c in holder.children if c is not box and c not in texts and c.id and not c.children and
             set(words(c.id)) & DECOR_WORDS and 'android.widget.ImageView' in ctx.classes.ancestors(c.type)]
    holder.children = decor + [box] + [c for c in holder.children if c is not box and c not in decor]  # (drawn under)
    above = {id(t): texts[i - 1].id if i else box.id for i, t in enumerate(texts)}  # (one below another)
    for c in holder.children:
        if c.type in HELPERS or any(h in ctx.classes.ancestors(c.type) for h in HELPERS):
            continue
        if base == 'cl':
            app = lambda k: 'app:layout_constraint' + k
            top = (app('Top_toTopOf'), 'parent') if c is box else \
                (app('Top_toBottomOf'), '@id/' + above[id(c)]) if c in texts else (app('Top_toTopOf'), '@id/' + box.id)
            place[id(c)] = (None, None, [top, (app('Start_toStartOf'), 'parent'), (app('End_toEndOf'), 'parent'),
                                         ('app:layout_constrainedWidth', 'true')])
        else:
            top = ('android:layout_alignParentTop', 'true') if c is box else \
                ('android:layout_below', '@id/' + above[id(c)]) if c in texts else ('android:layout_alignTop', '@id/' + box.id)
            place[id(c)] = (None, None, [top, ('android:layout_centerHorizontal', 'true')])
        c.on_box = c is not box and c not in texts  # (it shows where it is by the box: sizes())
        if c in decor:  # (its edges on the box's)
            place[id(c)] = ('0dp', '0dp', [(app(k + '_to' + k + 'Of'), '@id/' + box.id) for k in (
                'Top', 'Bottom', 'Start', 'End')]) if base == 'cl' else (None, None, [
                ('android:layout_align' + k, '@id/' + box.id) for k in ('Top', 'Bottom', 'Start', 'End')])


_SIMPLE = {}  # simple class name -> the app's class


def fills_with_seats(ctx, fqn):
    """A class that makes views of the app's own (X(context)) that each inflate into themselves a layout with an avatar
    the code taps: it fills itself with seats."""
    lays = getattr(ctx, 'layouts', {})
    _SIMPLE.update({} if _SIMPLE else {f.rsplit('.', 1)[-1]: f for f in ctx.classes.files})
    return any(n in lays and tapped_avatar(lays[n])
               for s in set(re.findall(r'\b([A-Z]\w*)\s*\(\s*(?:getContext\s*\(\s*\)|context)[,)]', class_text(ctx, fqn)))
               if s in _SIMPLE and _SIMPLE[s] != fqn for n in into_itself(ctx, _SIMPLE[s]))


SEATS_BELOW = re.compile(r'\.\s*topMargin\s*=\s*ViewHelper\s*\.\s*dp2px\s*\([^,]+,\s*(\d+)')


def seats_over_band(ctx, body, place):
    """A seat holder that lays its seats a fixed height below its own top (AccompanyVideoSeatView: 120dp, the video
    row's place, AccompanyVideoSeatView.java:554) leaves that room empty over its seats: the scrolling band, no higher,
    lies in it under the holder (whose empty top passes the band's taps on), and the main list takes the room below the
    seats (the ElbeLia room's chat got ~33dp of a 640dp window with the band above the seats)."""
    if len(body.children) < 3 or not seat_holder(ctx, body.children[0]):
        return
    gaps = [int(n) for n in SEATS_BELOW.findall(class_text(ctx, body.children[0].type))]
    if not gaps or max(gaps) < int(BAND_MAX[:-2]):
        return
    top = Syn('android.widget.FrameLayout', None, [body.children[1], body.children[0]])
    place[id(top)] = ('match_parent', 'wrap_content', [])
    body.children[:2] = [top]


def seat_holder(ctx, v):
    """A view of the app's own that holds the room's seats in its own layout (res_seats.holds_seats)."""
    import res_seats
    return v.type in ctx.classes.files and not v.children and res_seats.holds_seats(ctx, v.type)


def tapped_avatar(lay):
    """A layout that holds an avatar the code taps (a seat's)."""
    return any('avatar' in words(v.id) and does('tap', v) for v in lay.root.walk())


def owner_first(ctx, base, others, kinds, place):
    """A page's owner in its band: an empty holder of the band's type named for an avatar (chat_room_avatar_layout) holds
    the avatar the code taps that it names (chat_room_owner_avatar) and the views named as that avatar's own (its other
    words: chat_room_owner_*, ownerX; not a bar, nor one the code places itself), stacked as a seat's cell. The band
    leads with it, then the views of the app's own whose content is an item with an avatar the code taps (a seat beside
    the owner, a cell wide, four a row) and the anchors the code places the band's views against (the seats it puts
    below a flag), so that the rest doesn't push them out of the window; a seat that the window's code looks up a group
    for (named for it) sits in that group. A band with no owner leads with the views of the app's own that the code fills
    with seats (a music room's seat row)."""
    holder = next((h for h in others if kinds(h) == 'holds' and not h.children and base_of(ctx, h.type) == base
                   and 'avatar' in words(h.id) and set(words(h.id)) & HOLDER_WORDS), None)
    name = set(words(holder.id)) - HOLDER_WORDS if holder else set()
    avatar = next((a for a in others if holder and a is not holder and not a.children and a.type != 'include' and
                   'avatar' in words(a.id) and name <= set(words(a.id)) and does('tap', a)), None)
    if avatar is None:
        seats = [c for c in others if c.type in ctx.classes.files and not c.children and fills_with_seats(ctx, c.type)]
        return below_placed(ctx, base, seats + [c for c in others if c not in seats], place)
    own = set(words(avatar.id)) - name
    # (and the band's images named as a frame or background: the owner's, as the code shows the border with the avatar's
    # own border, RoomOwnerPanel.java:928, and sets the seat's ornament, RoomOwnerPanel.java:348; behind the avatar)
    decor = [c for c in others if c.id and not c.children and set(words(c.id)) & DECOR_WORDS
             and 'android.widget.ImageView' in ctx.classes.ancestors(c.type)]
    holder.children = [avatar] + [c for c in others if c not in (avatar, holder) and c.type != 'include'
                                  and (own & set(words(c.id)) or c in decor) and not placed_against(c)
                                  and not is_bar_layout(c.type.rsplit('.', 1)[-1])]  # (not a bar, nor one the code places)
    texts = [c for c in holder.children[1:] if c.id and (
        'android.widget.TextView' in ctx.classes.ancestors(c.type) or set(words(c.id)) & {'name', 'text'})]
    stack(ctx, holder, avatar, texts, base, place)
    for c in texts:  # (as wide as its text, under the avatar's middle)
        place[id(c)] = ('wrap_content',) + place[id(c)][1:]
    # the group the window's code looks up holding views named as the avatar's own (clMasterParent: the owner's forbid,
    # solo and name, the expression's and dice's stubs) is the owner's area, which the code shrinks with the owner's
    # seat (OwnerSeatController.java:52,114): it lies over the holder from its top, the two in a box the seats go below
    # (a RelativeLayout, as the code sets the holder's params, RoomOwnerPanel.java:764); the expression it shows lies
    # over the avatar, as large as it, as the code masks the avatar while it shows (RoomOwnerPanel.java:104)
    area = next((c for c in others if c is not holder and kinds(c) == 'holds' and c.children and c.id in getattr(
        ctx, 'code_ids', ()) and any(x.id and own & set(words(x.id)) for x in c.children)), None)
    top = holder if area is None else Syn('android.widget.RelativeLayout', 'place_owner', [holder, area])
    if area is not None:
        place[id(top)] = ('match_parent', 'wrap_content', [])
        place[id(holder)] = (None, None, [('android:layout_alignParentTop', 'true')])
        place[id(area)] = (None, None, [('android:layout_alignTop', '@id/' + holder.id)])
        app = lambda k: 'app:layout_constraint' + k
        for x in area.children:
            if 'expression' in words(x.id):
                place[id(x)] = (TAP, TAP, [(app('Top_toTopOf'), 'parent'), (app('Start_toStartOf'), 'parent'), (
                    app('End_toEndOf'), 'parent')] if base_of(ctx, area.type) == 'cl' else [
                    ('android:layout_alignParentTop', 'true'), ('android:layout_centerHorizontal', 'true')])
    lays = getattr(ctx, 'layouts', {})
    seats = [c for c in others if c.type in ctx.classes.files and not c.children and any(
        is_item_layout(n) and n in lays and tapped_avatar(lays[n]) for n in into_itself(ctx, c.type))]
    for c in seats:
        place[id(c)] = ('%ddp' % (ROW_MAX // 4), None, [('android:layout_below', '@id/' + top.id)] if base == 'rl' else [
            ('app:layout_constraintTop_toBottomOf', '@id/' + top.id), ('app:layout_constraintStart_toStartOf', 'parent')])
    # a group the window's code looks up, named for a seat (seat10_scall_layout for chat_room_seat_10) and not looked up
    # by the seat's own class, holds that seat: the code hides it with the owner's views (ChatRoomPresenter.java:81)
    for i, c in enumerate(seats):
        ws = words(c.id)
        box = next((x for x in sorted(getattr(ctx, 'code_ids', ())) if set(words(x)) & HOLDER_WORDS and x not in
                    class_text(ctx, c.type) and any(''.join(ws[k:]) in words(x) for k in range(len(ws) - 1))), None)
        if box and not any(o.id == box for o in others):
            seats[i] = Syn('android.widget.FrameLayout', box, [c])
            place[id(seats[i])], place[id(c)] = ('wrap_content', 'wrap_content', place[id(c)][2]), place[id(c)][:2] + ([],)
    anchors = {a for c in others for a in placed_against(c)}
    inner = [c for s in seats for c in s.children if getattr(s, 'synthetic', False)]
    lead = [top] + seats + [c for c in others if c.id in anchors and c not in holder.children + seats + inner + [holder, area]]
    return below_placed(ctx, base, lead + [c for c in others if c not in lead + inner + holder.children + [holder, area]], place)


def arrange(ctx, node, children, kinds, place, is_refresh, rows, databinding=False, banded=None):
    """The children of a window-filling container placed by the rule: returns the new children list and
    fills place[id(view)] = (width, height, [positional attributes]) for the views it places; the views it
    marks as filling (the main one) are arranged the same way in their turn (place[...][3] is True).
    Only the first band (banded empty) scrolls down; one above a main view nested in it, or in a fragment's
    page or a custom view's content (pages), is a row that scrolls across, so that the main list keeps the room."""
    base = base_of(ctx, node.type)
    if base is None or len(children) < 1:
        return children
    # a helper that references views (a Layer) goes where they go
    keep = [c for c in children if (c.type in HELPERS or any(h in ctx.classes.ancestors(c.type) for h in HELPERS))
            and not any(k == 'app:constraint_referenced_ids' for k, _ in getattr(c, 'extra', []))]
    # the window's background image lies first, behind the rest, out of the band (sizes() fills the window with it)
    keep += [c for c in children if c.id in backdrops() and base != 'll' and c not in keep]
    if databinding and any(c.type == 'include' for c in children):
        # data binding finds an included layout's binding among the children of its parent, in their order: it
        # stays there (headers, each with the id its place needs, at the top as any header)
        if base == 'fl':
            return children
        incs = [c for c in children if c.type == 'include']
        keep += [] if all(is_head(ctx, c, kinds(c)) and (c.id or base == 'll') for c in incs) else [
            c for c in incs if not (c.id and tapped_piece(ctx, c) and not is_head(ctx, c, kinds(c)))]  # (one tapped as a
        # whole, found by its id: the band's)
    rest = [c for c in children if c not in keep]
    ranks = sorted((r, i) for r, i in ((main_rank(ctx, c, kinds(c), is_refresh), i) for i, c in enumerate(rest))
                   if r is not None)
    main = rest[ranks[0][1]] if ranks else None
    if main is not None and ranks[0][0] < 0 and len(ranks) > 1 and ranks[1][0] < 4 and kinds(main) == 'holds' \
            and not main.children:
        # the area the code gives the room holds the list that would have had it
        inner = rest.pop(ranks[1][1])
        children = [c for c in children if c is not inner]
        main.children = [inner]
        place[id(inner)] = ('match_parent', 'match_parent', [], True)
    needs_id = base in ('cl', 'rl')
    # (and an app bar, whose offset listener collapses it at the top: MomentTopicNewUI.java:127, GiftSortActivity.kt:507)
    heads = [c for c in rest if c is not main and (is_head(ctx, c, kinds(c)) or c.type.endswith('.AppBarLayout'))
             and (c.id or not needs_id)]
    # a header data binding keeps in its place among the children: placed at the top all the same (rules, not order)
    kept = [c for c in keep if c.type == 'include' and c.id and needs_id and is_head(ctx, c, kinds(c))]
    bottoms = [c for c in rest if c is not main and c not in heads and is_bottom(ctx, c, kinds(c))
               and (c.id or not needs_id)]
    if main is not None and needs_id and not main.id:
        main = None
    # the window's main action, which the band would scroll away: the last view beside a main list that the code taps,
    # named as the action that ends the window's task (tvComplete, MomentVoteActivity.kt:89), is a bottom bar, in the
    # empty root named for it (nft_bid_btn_root: btn_trading_bid_my_nft, NftTradingBankUI.kt:107); a search's cancel
    # (giftSortSearchCancelTv, GiftLightActivity.kt:388) ends the top header's row
    taps = [c for c in rest if c is not main and c not in heads + bottoms and c.type != 'include' and does('tap', c)]
    act = taps[-1] if main is not None and taps and set(words(taps[-1].id)) & MAIN_ACTS else None
    if act is not None and not act.children:
        root = [c for c in rest if c not in heads + bottoms and c is not main and kinds(c) == 'holds' and not c.children and
                c.id and {'root', 'layout'} & set(words(c.id)) and set(words(c.id)) - BAR_WORDS & MAIN_ACTS and
                set(words(c.id)) - BAR_WORDS <= set(words(act.id))]
        if root:
            root[0].children, rest = [act], [c for c in rest if c is not act]
        bottoms.append(root[0] if root else act)
    head = next((v for v in heads if v.type != 'include' and kinds(v) == 'holds' and not is_strip(ctx, v)), None)
    for c in [c for c in taps if head is not None and {'search', 'cancel'} <= set(words(c.id)) and kinds(c) == 'leaf'][-1:]:
        head.children, rest = head.children + [c], [x for x in rest if x is not c]
    for v in [v for v in heads if v.type.endswith('AppBarLayout') and not v.children]:
        # an empty app bar holds the collapsing toolbar beside it (its only parent: MomentTopicNewUI.java:118 takes the
        # toolbar's CollapsingToolbarLayout.LayoutParams), whose toolbar holds the views named as its parts (x_icon, x_title)
        v.children = [c for c in rest if c.type.endswith('CollapsingToolbarLayout')]
        for b in [b for c in v.children for b in c.walk() if b.id and kinds(b) == 'holds']:
            b.children = b.children + [c for c in rest if c.id and c.id.startswith(b.id + '_') and kinds(c) == 'leaf']
        rest = [c for c in rest if not any(c is b for x in v.children for b in x.walk())]
    for v in heads:  # an empty header frame holds the window's buttons and texts named as the header's
        own = [c for c in rest if c is not main and c not in heads and 'header' in words(c.id) and kinds(c) == 'leaf' and
               {'android.widget.TextView', 'android.widget.ImageView'} & set(ctx.classes.ancestors(c.type))]
        if 'header' in words(v.id) and kinds(v) == 'holds' and not v.children and base_of(ctx, v.type) == 'fl' and own:
            v.children, rest = own, [c for c in rest if c not in own]
    bars = [v for v in heads if not v.type.endswith('.AppBarLayout')]  # (an app bar is always vertical, AppBarLayout.java:518)
    rows.update(id(v) for v in bars)  # a header lays its views in a row
    lines = {}  # a header wider than a window: its lines
    for v in bars:
        v.children = wrap_row(ctx, v, v.children, kinds, place, rows, databinding)
        lines[id(v)] = len([c for c in v.children if id(c) in rows])
    for v in [b for b in bottoms if b.children and all(kinds(c) == 'leaf' for c in b.children)]:
        rows.add(id(v))  # so does a bottom bar of buttons (the music room's search, add and shared music: ZenlaRioFunPanel.java:444-474)
        v.children = wrap_row(ctx, v, v.children, kinds, place, rows, databinding)
    others = [c for c in rest if c is not main and c not in heads and c not in bottoms]
    for c in others:  # an effect layer that the code shows when it plays starts gone (it would fill the band)
        if set(words(c.id)) & OVERLAY_WORDS and shown(c) and not any(k == 'android:visibility' for k, _ in getattr(c, 'extra', [])):
            c.extra = list(getattr(c, 'extra', [])) + [('android:visibility', 'gone')]
    heads, out_heads = kept + heads, heads
    if not heads and not bottoms and main is None and len(others) <= 1:
        return children
    # an effect layer (not a control) lies over the window's content, and a view the code places by a rule against the
    # window's header or bottom bar floats at the content's end beside them (in a column, raised to take its taps):
    # neither takes room in the band; both come before it, as data binding finds views in their order; so do all the
    # views of a window whose pager's pages are screens with their own header and bottom bar (the pager takes the window)
    ends = {v.id for v in heads + bottoms}
    screens = main is not None and ranks[0][0] == 0 and screen_pages(ctx, main, kinds, node)
    by = {id(c): shown_by(c, others) for c in others if kinds(c) == 'leaf'}  # (a view scaled with them: by them)
    over = [c for c in others if base != 'll' and c.type != 'include' and not any(  # (a helper stays by its views)
        h in ctx.classes.ancestors(c.type) for h in HELPERS) and (screens or
        set(words(c.id)) & OVERLAY_WORDS and not does('tap', c) or base == 'rl' and placed_against(c) & ends or
        (scaled_up(c) or by.get(id(c))) and kinds(c) == 'leaf')]  # (one drawn larger than laid out: over the content's middle, in the window)
    floats = [c for c in over if placed_against(c) & ends]
    # one the code shows over such pages (a reconnect cover) is raised over them with the theme's background, gone
    # until the code shows it
    raised = [c for c in over if screens and over_pages(ctx, c)]
    for c in raised:
        c.extra = [x for x in getattr(c, 'extra', []) if x[0] not in ('android:visibility', 'android:background')] + [
            ('android:visibility', 'gone'), ('android:background', '?android:attr/colorBackground')]
    z = lambda v: [('android:translationZ', '1dp')] if v in raised else []
    # one with content of its own under them lies in the window's middle, in the pages' main area between their header
    # and bottom bar, not under their header
    under = [c for c in over if screens and c not in raised and under_pages(ctx, c)]
    # a panel the code shows over the window fills its content; a list's empty views lie over the list, one below
    # another, in a parent of the type the band's column has (a LinearLayout's above it, out of the band; a plain View
    # named so is a spacer)
    panels = [c for c in others if base != 'll' and (shown_over(ctx, c, is_refresh) or getattr(c, 'panel', False))]
    empties = [c for c in others if base != 'fl' and main is not None and ('empty' in words(c.id) or state_view(c)) and c not in over
               and c.type != 'android.view.View']
    others = [c for c in others if c not in over + panels + empties]
    others = looked_up_first(ctx, others) if main is not None else others
    others = owner_first(ctx, base, others, kinds, place) if base in ('rl', 'cl') else others
    others = card_first(ctx, others)
    others = boxed_includes(others) if base == 'rl' else others
    col_type = {'cl': 'androidx.constraintlayout.widget.ConstraintLayout', 'll': 'android.widget.LinearLayout',
                'rl': 'android.widget.RelativeLayout', 'fl': 'android.widget.LinearLayout'}[base]
    band = None
    if others:
        items = [Syn('android.widget.FrameLayout', None, [c]) for c in others] if base == 'fl' else others
        col = Syn(col_type, None, items)
        place[id(col)] = ('match_parent', 'wrap_content', [])
        # (else it has the room; a band that holds a list, pager or frame the main view won over scrolls down, as the list)
        across_only = banded is not None and bool(banded) and main is not None and not any(
            main_rank(ctx, c, kinds(c), is_refresh) is not None for c in others)
        # a row a user types in that fits a window, its field at 160dp (row_width), is no band: the field takes the
        # room its views leave (field_row: FamilyBattleApplyFragment.kt:83-88's search box above its records)
        typed = across_only and sum(row_width(ctx, c, kinds(c)) for c in others) <= ROW_MAX and any(
            not c.children and ('android.widget.EditText' in ctx.classes.ancestors(c.type) or holds_field(ctx, c)) for c in others)
        if across_only:
            rows.add(id(col))
        elif banded is not None:
            banded.append(True)
        band = col if typed else Syn('android.widget.HorizontalScrollView' if across_only else 'android.widget.ScrollView',
                                     'place_scroll', [col])
        band.id, band.column = 'place_scroll', True
        if main is not None and base != 'cl':
            # no taller than BAND_MAX, no taller than its content: a ConstraintLayout box sizes it so
            app = lambda k: 'app:layout_constraint' + k
            place[id(band)] = ('0dp', '0dp', [(app('Top_toTopOf'), 'parent'), (app('Bottom_toBottomOf'), 'parent'),
                                              (app('Start_toStartOf'), 'parent'), (app('End_toEndOf'), 'parent'),
                                              (app('Height_default'), 'wrap'), (app('Height_max'), BAND_MAX)])
            band = Syn('androidx.constraintlayout.widget.ConstraintLayout', None, [band])

    if base == 'll':
        out = heads + ([band] if band else []) + empties + ([main] if main is not None else []) + bottoms
        for v in empties:  # (where the list starts, at their own height: the list takes the rest)
            place[id(v)] = (None, None, [])
        if band:
            place[id(band)] = ('match_parent', 'wrap_content' if main is not None else '0dp',
                               [] if main is not None else [('android:layout_weight', '1')])
        if main is not None:
            place[id(main)] = ('match_parent', '0dp', [('android:layout_weight', '1')], True)
        for v in heads + bottoms:
            place[id(v)] = (None, None, [])
        return keep + out

    if base == 'fl':
        box = lambda v: Syn('android.widget.FrameLayout', None, [v])
        col = Syn('android.widget.LinearLayout', None,
                  [box(v) for v in heads] + ([band] if band else []) + ([box(main)] if main is not None else [])
                  + [box(v) for v in bottoms])
        place[id(col)] = ('match_parent', 'match_parent', [])
        if band:
            place[id(band)] = ('match_parent', 'wrap_content' if main is not None else '0dp',
                               [] if main is not None else [('android:layout_weight', '1')])
        if main is not None:
            mb = col.children[len(heads) + (1 if band else 0)]
            place[id(mb)] = ('match_parent', '0dp', [('android:layout_weight', '1')])
            place[id(main)] = ('match_parent', 'match_parent', [], True)
        for v in panels:
            place[id(v)] = ('match_parent', 'match_parent', [])
        return keep + over + [col] + panels

    if base == 'rl':
        for i, v in enumerate(heads):
            place[id(v)] = (None, None, [('android:layout_alignParentTop', 'true')] if i == 0
                            else [('android:layout_below', '@id/' + heads[i - 1].id)])
        for j, v in enumerate(bottoms):
            place[id(v)] = (None, None, [('android:layout_alignParentBottom', 'true')] if j == len(bottoms) - 1
                            else [('android:layout_above', '@id/' + bottoms[j + 1].id)])
        span = ([('android:layout_below', '@id/' + heads[-1].id)] if heads else []) + \
               ([('android:layout_above', '@id/' + bottoms[0].id)] if bottoms else [])
        top = [('android:layout_below', '@id/' + heads[-1].id)] if heads else [('android:layout_alignParentTop', 'true')]
        for v in over:
            k = floats.index(v) if v in floats else -1
            if by.get(id(v)):  # (at the end of the one it lies by)
                place[id(v)] = (None, None, [('android:layout_toEndOf', '@id/' + by[id(v)].id),
                                             ('android:layout_alignTop', '@id/' + by[id(v)].id)])
                continue
            place[id(v)] = ('wrap_content' if kinds(v) != 'leaf' else None, None, (
                [('android:layout_below', '@id/' + floats[k - 1].id)] if k > 0 else top) + [
                ('android:layout_alignParentEnd', 'true'), ('android:translationZ', '1dp')]) if k >= 0 else (None, None, (
                [('android:layout_centerVertical', 'true')] if v in under else top) + z(v) + (
                [('android:layout_centerHorizontal', 'true')] if scaled_up(v) else []))  # (off the edges it is drawn past)
        for v in panels + empties:
            place[id(v)] = ('match_parent', 'match_parent', span if v in panels else []) if v in panels or state_view(v) else (None, None, [
                ('android:layout_centerInParent', 'true')] if v is empties[0] else [
                ('android:layout_below', '@id/' + empties[empties.index(v) - 1].id), ('android:layout_centerHorizontal', 'true')])
        if (band or empties) and main is not None:
            mb = Syn('android.widget.RelativeLayout', None, [main] + empties)
            # the room's seats (a view holding seat views: the ElbeLia room's) keep their height above the band
            seats = [c for c in others if band and seat_holder(ctx, c)][:1]
            for c in seats:
                col = next(x for x in band.walk() if c in x.children)
                col.children.remove(c)
                place[id(c)] = ('match_parent', 'wrap_content', [])
            body = Syn('android.widget.LinearLayout', 'place_body', seats + [v for v in (band, mb) if v])
            seats_over_band(ctx, body, place)
            place[id(body)] = ('match_parent', 'match_parent', span)
            place[id(band)] = ('match_parent', 'wrap_content', [])
            place[id(mb)] = ('match_parent', '0dp', [('android:layout_weight', '1')])
            place[id(main)] = ('match_parent', 'match_parent', [], True)
            mid = [body]
        else:
            mid = [v for v in (band, main) if v is not None]
            for v in mid:
                place[id(v)] = ('match_parent', 'match_parent', span, v is main)
        return keep + out_heads + over + mid + bottoms + panels

    # ConstraintLayout
    app = lambda k: 'app:layout_constraint' + k
    across = [(app('Start_toStartOf'), 'parent'), (app('End_toEndOf'), 'parent')]
    # a bar keeps its size up to BAR_MAX (one included from its own layout or a custom view's, which lays it in its
    # lines: all of it): it wraps its content between its place and the window's far side
    bar = lambda k, v, b: ('0dp', '0dp', [k] + across + [(app('Height_default'), 'wrap')] + (
        [(app('Height_max'), BAR_MAX)] if b.type != 'include' and not bar_pieces(ctx, b.type) else []) +
        [(app('Vertical_bias'), v)])
    for i, v in enumerate(heads):
        k = (app('Top_toTopOf'), 'parent') if i == 0 else (app('Top_toBottomOf'), '@id/' + heads[i - 1].id)
        b = [x for x in bar(k, '0', v)[2] if lines.get(id(v), 0) < 2 or x[0] != app('Height_max')]  # (all its lines)
        place[id(v)] = ('0dp', '0dp', b + [(app('Bottom_toBottomOf'), 'parent')])
    for j, v in enumerate(bottoms):
        k = (app('Bottom_toBottomOf'), 'parent') if j == len(bottoms) - 1 else (app('Bottom_toTopOf'), '@id/' + bottoms[j + 1].id)
        place[id(v)] = bar(k, '1', v)[:2] + (bar(k, '1', v)[2] + [(app('Top_toTopOf'), 'parent')],)
    for v in [v for v in heads + bottoms if is_strip(ctx, v)]:  # a tab strip keeps the height sizes() gives it: its
        place[id(v)] = ('0dp', None) + place[id(v)][2:]  # tabs fill only an exact one (wrapped up to BAR_MAX: cut)
    top = (app('Top_toBottomOf'), '@id/' + heads[-1].id) if heads else (app('Top_toTopOf'), 'parent')
    bottom = (app('Bottom_toTopOf'), '@id/' + bottoms[0].id) if bottoms else (app('Bottom_toBottomOf'), 'parent')
    if band and main is not None:
        place[id(band)] = ('0dp', '0dp', [top, bottom] + across + [
            (app('Height_default'), 'wrap'), (app('Height_max'), BAND_MAX), (app('Vertical_bias'), '0')])
        place[id(main)] = ('0dp', '0dp', [(app('Top_toBottomOf'), '@id/place_scroll'), bottom] + across, True)
    else:
        for v in (band, main):
            if v is not None:
                # a band alone wraps its content up to the room it is given: a part included in another's band keeps its size
                wrap = [(app('Height_default'), 'wrap'), (app('Vertical_bias'), '0')] if v is band else []
                place[id(v)] = ('0dp', '0dp', [top, bottom] + across + wrap, v is main)
    for v in over:
        place[id(v)] = (None, None, ([(app('Top_toTopOf'), 'parent'), (app('Bottom_toBottomOf'), 'parent')] if v in under
                                     else [top]) + across + z(v)) if not by.get(id(v)) else (None, None, [
            (app('Start_toEndOf'), '@id/' + by[id(v)].id), (app('Top_toTopOf'), '@id/' + by[id(v)].id)])
    for v in panels + empties:
        place[id(v)] = ('0dp', '0dp', [top, bottom] + across) if v in panels else ('0dp', '0dp', across + [
            (app('Top_toTopOf'), '@id/' + main.id), (app('Bottom_toBottomOf'), '@id/' + main.id)]) if state_view(v) else (None, None, across + ([
            (app('Top_toTopOf'), '@id/' + main.id), (app('Bottom_toBottomOf'), '@id/' + main.id)] if v is empties[0] else [
            (app('Top_toBottomOf'), '@id/' + empties[empties.index(v) - 1].id)]))
    return keep + out_heads + over + [v for v in (band, main) if v is not None] + empties + bottoms + panels


def card_first(ctx, others):
    """Of a band's parts made as a window's parts (two or more include_*: a profile's header, bottom bar, black list and
    info), the one holding the most views the code looks up (the profile's card, include_user_info: name, id, signature,
    counts) leads the parts, so that it lies at the band's top, not below the header's pet and couple panels, the bottom
    bar and the black list, ~1850px down a 120dp band."""
    parts = [c for c in others if c.type == 'include' and (c.include or '').startswith('include_')]
    if len(parts) < 2:
        return others
    global _CODE_IDS
    if _CODE_IDS is None:
        _CODE_IDS = {i for rel in rc.source_files() if '/databinding' not in '/' + os.path.dirname(rel)
                     for i in re.findall(r'R\s*\.\s*id\s*\.\s*(\w+)', rc.source(rel)[0])}
    lays = getattr(ctx, 'layouts', {})
    count = lambda c: len({x.id for x in lays[c.include].root.walk()} & _CODE_IDS) if c.include in lays else 0
    card = max(parts, key=count)
    if card is parts[0] or count(card) <= count(parts[0]):
        return others
    rest = [c for c in others if c is not card]
    at = rest.index(parts[0])
    return rest[:at] + [card] + rest[at:]


_CODE_IDS = None


def boxed_includes(others):
    """In a RelativeLayout band an include without an id is no anchor for the view after it (both lay below the same
    view, one over the other: include_user_header and the bottom bar, include_user_black_list and include_user_info):
    it lies in a box with an id of its own."""
    return [Syn('android.widget.FrameLayout', 'place_' + c.include, [c]) if c.type == 'include' and not c.id and c.include
            else c for c in others]


_LOOKUPS = None


def looked_up_first(ctx, others):
    """A band above a main list starts with the views the window's code looks up, in the order it looks them up
    (the balance, BuyCoinActUI.java:317, first), the views no code of the window touches (images that stay empty
    slots) after them, so that what the window shows lies in the band's first 120dp, not scrolled away below them."""
    global _LOOKUPS
    if _LOOKUPS is None:
        _LOOKUPS = {}
        for rel in rc.source_files():
            if '/databinding' in '/' + os.path.dirname(rel):
                continue
            t = rc.source(rel)[0]
            lays = set(re.findall(r'R\s*\.\s*layout\s*\.\s*(\w+)', t)) | {
                ctx.binding_layout(b, {}, '') for b in re.findall(r'\b([A-Z]\w*Binding)\s*\.\s*inflate\b', t)}
            at = {}
            for m in re.finditer(r'R\s*\.\s*id\s*\.\s*(\w+)', t):
                at.setdefault(m.group(1), m.start())
            for n in lays:
                _LOOKUPS.setdefault(n, []).append(at)
    files = _LOOKUPS.get(getattr(ctx, 'rendering', None), [])

    def ids(v, seen=()):
        if v.type == 'include' and v.include in getattr(ctx, 'layouts', {}) and v.include not in seen:
            return {v.id} | {i for x in ctx.layouts[v.include].root.walk() for i in ids(x, seen + (v.include,))}
        return {x.id for x in v.walk()} if v.type != 'include' else {v.id}

    def first(v):
        got = [(k, at[i]) for k, at in enumerate(files) for i in ids(v) if i in at]
        return min(got) if got else None
    if not files:
        return others
    pos = {id(v): first(v) for v in others}  # (the field an input panel types into first: res_shown.input_panels)
    return sorted(others, key=lambda v: (not getattr(v, 'leads', False), pos[id(v)] is None, pos[id(v)] or (0, 0)))


# ---------------------------------------------------------------- a row that is wider than a window
ROW_MAX = 320  # dp: a row wider than this (as its views are sized above) goes on in lines below
_LABELS = {}  # view -> the label its layout gives it


def row_width(ctx, node, kind, depth=0, later=False):
    """About how wide (dp) a view in a row is, as sizes() makes it: none for one that starts gone, a space or a red dot; the views
    of its own layout (an include's, or those a view of the app's own inflates into itself) as wide as the widest."""
    anc = ctx.classes.ancestors(node.type)
    tap = does('tap', node)
    if ('android:visibility', 'gone') in getattr(node, 'extra', []) and not later or re.search(r'\.Space$|RedDotView$', node.type):
        return 0  # (a red dot marks the view beside it, at its corner)
    own = [ctx.layouts[n] for n in ({node.include} if node.type == 'include' else set() if node.children or
           node.type not in ctx.classes.files else into_itself(ctx, node.type)) if n in ctx.layouts]
    if own and depth < 3:  # (its views one below another, as a layout's that fills its place; more than a row: a panel)
        ws = [row_width(ctx, n, 'holds' if 'android.view.ViewGroup' in ctx.classes.ancestors(n.type) else 'leaf', depth + 1)
              for lay in own for n in lay.root.walk() if not n.children and n is not lay.root]
        return ROW_MAX if sum(ws) > ROW_MAX else max([48 if tap else 0] + ws)
    if kind == 'leaf' and 'android.widget.ImageView' in anc or \
            not node.children and re.search(r'(Avatar|Image)View$', node.type.rsplit('.', 1)[-1]):
        return 48 if tap else 32
    if node.type == 'android.view.View':
        return 48 if tap else 1
    if not node.children and draws_itself(ctx, anc, kind):
        return int(drawn_size(anc, kind, tap)[:-2])
    if 'android.widget.EditText' in anc or holds_field(ctx, node):
        return 160
    if 'android.widget.TextView' in anc:  # the label the layout gives it, ~7dp a letter (a text the code sets: a guess)
        if not _LABELS:
            import res_layouts as rl
            _LABELS.update((n, rl.button_text(ctx, n, lay.name)) for lay in ctx.layouts.values() if lay.root
                           for n in lay.root.walk())
        return max(48 if tap else 0, 7 * len(_LABELS[node])) if _LABELS.get(node) else 64
    if kind != 'leaf' and len(node.children) == 1 and depth < 3:  # a holder of one view: as wide as it (the send-all-gift
        # button's holder, ChatRoomFunctionBar.java:245, holds its icon, :216), a tap's size if tapped
        import res_layouts as rl
        return min(ROW_MAX, max(48 if tap else 0, row_width(ctx, node.children[0], rl.container_kind(
            ctx, node.children[0].type), depth + 1)))
    if node.type == 'android.widget.FrameLayout' and not node.id and node.children and depth < 3:  # (views laid over one
        # another: a word over its image, a text's copy over it: as wide as the widest)
        import res_layouts as rl
        return min(ROW_MAX, max(row_width(ctx, c, rl.container_kind(ctx, c.type), depth + 1) for c in node.children))
    if kind != 'leaf':
        return ROW_MAX if node.children else (48 if tap else 0)
    return 48


HINT = re.compile(r'\b(\w+)\s*(?:\?|!!)?\s*\.\s*(?:\w+\s*\{\s*it\s*\.\s*)?(?:setHint\s*\(|hint\s*=)\s*(?:getString\s*\(\s*)?'
                  r'R\s*\.\s*string\s*\.\s*(\w+)')  # x.setHint(R.string.y), x.styleInput { it.setHint(R.string.y) }
_HINTS, _FIELDS = {}, {}


def field_width(ctx, node, layout):
    """How wide (dp) a text field in a row is, so that a user can type in it: 160, or as wide as the hint that a file
    naming its layout gives it (~9dp a letter of a field's 18sp text, and its padding) where that is wider (FamilyBattleApplyFragment.kt:84)."""
    if not _HINTS:
        import res_values as rv
        for rel in rc.source_files():
            t = rc.source(rel)[0]
            for v, s in HINT.findall(t):
                _HINTS.setdefault((v, 9 * len(rv.text_for(s)) + 16), set()).update(inflated(t, ctx))
    return max([160] + [w for (v, w), lays in _HINTS.items() if node.id and v in (node.id, camel(node.id)) and layout in lays])


def holds_field(ctx, node):
    """Whether the view is one of the app's own that holds a text field in a layout it inflates (a search box:
    SearchEditLayout.kt:24), or the frame a frame's row puts a field in (wrap_row: view_search_header's
    search_edit_text, SearchHeaderView.java), which takes the room its row's buttons leave."""
    if getattr(node, 'synthetic', False) and node.type == 'android.widget.FrameLayout' and len(node.children) == 1:
        return 'android.widget.EditText' in ctx.classes.ancestors(node.children[0].type) or holds_field(ctx, node.children[0])
    if not node.children and node.type in ctx.classes.files and node.type not in _FIELDS:
        _FIELDS[node.type] = any('android.widget.EditText' in ctx.classes.ancestors(n.type) for x in inflated(
            class_text(ctx, node.type), ctx) if x in ctx.layouts and ctx.layouts[x].root for n in ctx.layouts[x].root.walk())
    return not node.children and _FIELDS.get(node.type, False)


WIDENS = re.compile(RECV + r'(?:[gs]etLayoutParams\s*\(|layoutParams\b|set(?:Min|Max)?Width\s*\()')


def widened(ctx, node, layout):
    """Whether a file that inflates the layout sets the view's width or layout params itself (another class's
    editText, CustomDialogController.java:398, is not view_official_input_box's)."""
    return called_on(node, WIDENS, ('ayoutParams', 'Width('), ctx, layout)


def field_row(ctx, layout, children, ptype, place, parent):
    """A text field in a RelativeLayout's or ConstraintLayout's row takes the room its row's buttons leave, as one in a
    LinearLayout's (a weight): the views after it at the row's end, each before the next, the field held between the view
    before it and them (view_official_input_box's edit_text and send, OfficialMsgInputBox.java:66-87; the friend search's
    field and the cover the code taps over it, FriendSearchSelectPresenter.kt:138). Not in a row that scrolls across (it
    has no end), nor one whose width or layout params the code sets itself. Marks the field (fills_row: render sizes it)."""
    anc = lambda c: ctx.classes.ancestors(c.type)
    fields = [c for c in children if not c.children and ('android.widget.EditText' in anc(c) or holds_field(ctx, c))][:1]
    if not fields or not ptype[1] or ptype[0] not in ('rel', 'cons') or parent is not None and parent.type.endswith(
            'HorizontalScrollView') or not all(c.id and c.type != 'android.view.ViewStub' and not any(
            h in anc(c) for h in HELPERS) for c in children) or widened(ctx, fields[0], layout):
        return
    i = children.index(fields[0])
    before, ends = children[i - 1] if i else None, children[i + 1:]
    if any(id(c) in place for c in children[i:]):
        return  # (placed by another rule: a header's title row, a badge)
    if ptype[0] == 'rel':
        to = lambda j: [('android:layout_toStartOf', '@id/' + ends[j].id) if j < len(ends) else
                        ('android:layout_alignParentEnd', 'true'), ('android:layout_alignWithParentIfMissing', 'true')]
        start = [('android:layout_toEndOf', '@id/' + before.id)] if before else []
    else:
        to = lambda j: [('app:layout_constraintTop_toTopOf', 'parent'), ('app:layout_constraintEnd_toStartOf', '@id/' + ends[j].id)
                        if j < len(ends) else ('app:layout_constraintEnd_toEndOf', 'parent')]
        start = [('app:layout_constraintStart_toEndOf', '@id/' + before.id) if before else
                 ('app:layout_constraintStart_toStartOf', 'parent')]
    for j, c in enumerate(ends):
        place[id(c)] = (None, None, to(j + 1))
    place[id(fields[0])] = (None, None, start + to(0))
    fields[0].fills_row = True


def icon_field_row(ctx, lay, rows):
    """A LinearLayout of one text field and images only is a search box, one row: the images the code taps (to clear or
    act on the field) after the field, the others before it, the field taking the room left (render: weight 1). Was a
    column (layout_search_edit: searchIcon, inputEt, the tapped clearIcon, SearchEditLayout.kt:38-41). Not a row that
    another rule lays out (a bar's)."""
    anc = lambda c: ctx.classes.ancestors(c.type) if c.type not in ('merge', 'include') else []
    for n in lay.root.walk():
        kids = n.children
        if id(n) in rows or 'android.widget.LinearLayout' not in anc(n) or any(c.children or not c.id for c in kids) or [
                'android.widget.EditText' in anc(c) for c in kids].count(True) != 1 or not all(
                'android.widget.EditText' in anc(c) or 'android.widget.ImageView' in anc(c) for c in kids) or len(kids) < 2:
            continue
        n.children = sorted(kids, key=lambda c: 1 if 'android.widget.EditText' in anc(c) else 2 if tapped_in(c, lay.name) else 0)
        n.extra = list(getattr(n, 'extra', [])) + ([] if 'android:gravity' in dict(getattr(n, 'extra', [])) else [
            ('android:gravity', 'center_vertical')])  # (icons beside the taller field: at its middle)
        rows.add(id(n))


_CALLED = {}
WALKS = re.compile(RECV + r'getChild(?:At|Count)\s*\(')
SHOWS = re.compile(RECV + r'(?:setVisibility\s*\(\s*(?:View\s*\.\s*)?VISIBLE\b|visibility\s*=\s*(?:View\s*\.\s*)?VISIBLE\b|isVisible\s*=\s*true)')


def _receivers(t, call):
    """The views a file makes the call on (x.call(...)): x, its id, or the id of the view found into it."""
    var = {}
    for rx in ASSIGN[:2]:
        for a, i in rx.findall(t):
            var.setdefault(a, set()).add(i)
    return set().union(*[var.get(v, set()) | {v} for v in call.findall(t)])


def called_on(node, call, marks, ctx=None, layout=None):
    """Whether the code makes the call on the view (x.call(...), x by its id, its field name or the variable it was
    found into), read in the files that hold one of the marks (with a layout: in one that inflates it)."""
    if call not in _CALLED:
        _CALLED[call] = {}  # view -> the files that make the call on it
        for rel in rc.source_files():
            t = rc.source(rel)[0]
            for v in _receivers(t, call) if any(m in t for m in marks) else ():
                _CALLED[call].setdefault(v, set()).add(rel)
    files = _CALLED[call].get(node.id, set()) | _CALLED[call].get(camel(node.id), set()) if node.id else ()
    return any(layout is None or layout in inflated(rc.source(r)[0], ctx) for r in files)


_AGAINST = {}
RULES = re.compile(r'\baddRule\s*\([^;]*?\bR\s*\.\s*id\s*\.\s*(\w+)')
PARAMS_OF = re.compile(RECV + r'(?:getLayoutParams\s*\(|setLayoutParams\s*\(|layoutParams\b)')


def placed_against(node):
    """The views against which the code places the view by a rule (addRule(BELOW, R.id.x)): the anchors of the rules
    in the files that take or set its layout params."""
    if not _AGAINST:
        for rel in rc.source_files():
            t = rc.source(rel)[0]
            for v in _receivers(t, PARAMS_OF) if 'addRule' in t else ():
                _AGAINST.setdefault(v, set()).update(RULES.findall(t))
    return _AGAINST.get(node.id, set()) | _AGAINST.get(camel(node.id), set()) if node.id else set()


SCALES_UP = re.compile(RECV + r'setScale[XY]\s*\(\s*(?:1\.0*[1-9]|[2-9])')


def scaled_up(node):
    """Whether the code draws the view larger than it lays it out (x.setScaleX(1.3f): RoomOwnerPanel.java:139), past
    its bounds on each side."""
    return called_on(node, SCALES_UP, ('setScale',))


_PAST = None
CLIPS_NOT = re.compile(r'(?<![\w.])(?:this\s*\.\s*)?setClipChildren\s*\(\s*false\b')


SCALES = re.compile(RECV + r'setScale[XY]\s*\(')


def shown_by(node, views):
    """The view that a view the code draws at a scale of its own lies by (the dice's shake button, RoomOwnerPanel.java:143,
    scaled with the dice, :139): the last of the views beside it that the code draws larger, so that it covers none."""
    big = [v for v in views if v is not node and v.id and scaled_up(v)]
    return big[-1] if big and not scaled_up(node) and called_on(node, SCALES, ('setScale',)) else None


def drawn_past(ctx, lay, place):
    """A layout that a RelativeLayout or FrameLayout of the app's own inflates into itself, letting its views draw past
    its bounds (setClipChildren(false): ExpressionAnimView.java:256): a view of it the code draws larger than it lays it
    out (ExpressionAnimView.java:323) lies at its middle, drawn past each side alike."""
    global _PAST
    if _PAST is None:
        _PAST = {n: base_of(ctx, f) for f in ctx.classes.files if base_of(ctx, f) in ('rl', 'fl') and
                 CLIPS_NOT.search(class_text(ctx, f)) for n in into_itself(ctx, f)}
    base = _PAST.get(lay.name) if lay.root.type == 'merge' else lay.name in _PAST and base_of(ctx, lay.root.type)
    for c in lay.root.children if base in ('rl', 'fl') else ():
        if id(c) not in place and scaled_up(c):
            place[id(c)] = (None, None, [('android:layout_centerInParent', 'true')] if base == 'rl' else [
                ('android:layout_gravity', 'center')])
    merged(ctx, lay, place)


_MERGED = None


def merged(ctx, lay, place):
    """A <merge> layout that a RelativeLayout or ConstraintLayout of the app's own inflates into itself, each of its views
    one the code taps (NoticeSeatView extends RelativeLayout, taps its root, avatar and check box apart:
    NoticeSeatView.java:29,49,55-67): they lie one below another in it, as that parent's children, not over each other."""
    global _MERGED
    if _MERGED is None:
        _MERGED = {}
        for f in ctx.classes.files:
            if base_of(ctx, f) in ('rl', 'cl'):
                for n in into_itself(ctx, f):
                    _MERGED.setdefault(n, base_of(ctx, f))
    base = _MERGED.get(lay.name) if lay.root.type == 'merge' and all(
        does('tap', c) for c in lay.root.children if c.type != 'include') else None
    prev = None
    for c in lay.root.children if base else ():
        if id(c) not in place:
            place[id(c)] = (None, None, ([('android:layout_below', '@id/' + prev)] if prev else []) if base == 'rl' else [
                ('app:layout_constraintTop_toBottomOf', '@id/' + prev) if prev else ('app:layout_constraintTop_toTopOf', 'parent'),
                ('app:layout_constraintStart_toStartOf', 'parent')])
        prev = c.id if c.id and c.type != 'android.view.ViewStub' else prev


def seat_merged(ctx, lay, place):
    """A <merge> seat that a RelativeLayout of the app's own inflates into itself (music_room_seat into SeatMusicView,
    a SeatBaseView: it holds a seat's avatar that the code taps, chat_room_seat_avatar) stacks in its cell as a grid's item does: its avatar at the top
    with the other views over it, its texts and names below it (they lay at 0,0 over each other, no names shown); the
    avatar is an avatar's size, as its class fills it with images that match it (wrapped, it took the seat's height)."""
    global _SEATS
    if _SEATS is None:
        _SEATS = {n for f in ctx.classes.files if base_of(ctx, f) == 'rl' for n in into_itself(ctx, f)}
    root = lay.root
    if root.type != 'merge' or lay.name not in _SEATS or not tapped_avatar(lay) or any(id(c) in place for c in root.children):
        return
    box = next((c for c in root.children if c.id and {'avatar', 'seat'} <= set(words(c.id)) and does('tap', c)), None)
    if box is None:
        return
    texts = _seat_texts(ctx, root, box)
    stack(ctx, root, box, texts, 'rl', place)
    place[id(box)] = ('48dp', '48dp') + place[id(box)][2:]  # (an avatar's size: its class fills it with its images)


_SEATS = None


def _seat_texts(ctx, root, box):
    """A seat's texts and names beside its avatar box, which its stacked cell lays below the avatar."""
    return [c for c in root.children if c.id and c is not box and c.type not in ('include', 'merge') and (
        'android.widget.TextView' in ctx.classes.ancestors(c.type) or set(words(c.id)) & {'name', 'text'})]


def seat_cell(ctx, lay, place):
    """A seat that a seat view of the app's own (a RelativeLayout named for a seat) inflates into itself, its root a
    ConstraintLayout or RelativeLayout (game_room_seat into GameSeatView, accompany_room_seat into AccompanySeatView),
    stacks in its cell as a merge seat does (its views were chained one below another: a seat a window high): its
    avatar at the top, an avatar's size, with the other views over it, the image named as its background under it at
    its size, its texts below it. An image over it that the code only shows or hides and gives no image (GameSeatView's
    chat_room_seat_avatar_background, game_room_owner_offline) shows a placeholder."""
    global _SEAT_CELLS
    if _SEAT_CELLS is None:
        _SEAT_CELLS = {n for f in ctx.classes.files if base_of(ctx, f) == 'rl' and 'Seat' in f.rsplit('.', 1)[-1]
                       for n in into_itself(ctx, f)}
    root = lay.root
    base = base_of(ctx, root.type) if root.type not in ('merge', 'include') else None
    if lay.name not in _SEAT_CELLS or base not in ('cl', 'rl') or any(id(c) in place for c in root.children):
        return
    avatars = [c for c in root.children if c.id and not c.children and 'avatar' in words(c.id) and not set(
        words(c.id)) & DECOR_WORDS and ('android.widget.ImageView' in ctx.classes.ancestors(c.type) or c.type.endswith('AvatarView'))]
    box = next((c for c in avatars if does('tap', c)), avatars[0] if avatars else None)
    if box is None:
        return
    texts = _seat_texts(ctx, root, box)
    stack(ctx, root, box, texts, base, place)
    place[id(box)] = ('48dp', '48dp') + place[id(box)][2:]
    for c in root.children:
        if c is not box and c not in texts and c.type.startswith('android.widget.') and 'android.widget.ImageView' in \
                ctx.classes.ancestors(c.type) and not any(does(k, c) for k in ('image', 'read', 'anim_src', 'tap')) and \
                not tapped_in(c, lay.name) and not any(k == 'android:src' for k, _ in getattr(c, 'extra', [])) and \
                called_on(c, SHOWS, ('VISIBLE', 'isVisible'), ctx, lay.name):
            c.extra = list(getattr(c, 'extra', [])) + [('android:src', '@drawable/' + placeholder(c))]


_SEAT_CELLS = None


def float_contents(ctx):
    """The layouts that a view of the app's own, which the code places by a rule (a float at the window's content end,
    raised over it) and lets its views draw past its bounds (setClipChildren(false): the room's like view,
    DaodaoLikeView.java:213), inflates into itself: its content keeps its size (filling a float as wide as the window,
    its tapped parts lay over the seats below the header)."""
    global _FLOAT_CONTENTS
    if _FLOAT_CONTENTS is None:
        _FLOAT_CONTENTS = {n for t in {c.type for lay in ctx.layouts.values() for c in lay.root.walk()
                                       if c.type in ctx.classes.files and placed_against(c)}
                           if CLIPS_NOT.search(class_text(ctx, t)) for n in into_itself(ctx, t)}
    return _FLOAT_CONTENTS


_FLOAT_CONTENTS = None


def walked(node):
    """Whether the code goes through the view's children by index (x.getChildAt(i), by its id or field name)."""
    return called_on(node, WALKS, ('getChild',))


def shown(node):
    """Whether the code shows the view itself (x.setVisibility(View.VISIBLE), by its id or field name)."""
    return called_on(node, SHOWS, ('VISIBLE', 'isVisible'))


START_WORDS = {'left', 'back', 'return'}  # a header's views named for its start
END_WORDS = {'right', 'next', 'help'}  # a header's views named for its end
END_MAX = '96dp'  # the widest a text at a header's end is, so that its title keeps room


def state_view(node):
    """A view that shows a list's state (empty, loading) in the list's place: a StatusView, which hides itself until
    the code sets a status (StatusView.kt:100-118; FamilyMembersFragment.kt:136). It lies over the list at its size."""
    return node.type.endswith('.StatusView')


def head_row(ctx, node, children, kinds, place):
    """A header's views stay in one row though they are wider than a window (the code shows a few of them at a
    time): at its start the ones named for it, the others before its title and the title's stand-ins (named for a
    title or for tabs: the code shows one of them in the title's place), each after the one before; at its end the
    rest (those named for the end outermost), each before the next; the title, or a tab strip in its place, takes
    the room between, what the ends leave. A text at the end is at most END_MAX wide, a button there as wide as its
    label (a longer text the code gives it leaves the title room), each centred in the header's height, level with
    the title (mark_family of common_header_new: FamilyCreateActivity, VipActivity); one that is no button and that
    the code shows itself starts gone (it shows it when it gives it its text), and an image is as wide as the one it shows, so that
    neither takes the title's room while it draws nothing. Returns whether it placed them."""
    import res_layouts as rl
    base = base_of(ctx, node.type)
    children = [c for c in children if c.type not in HELPERS and not any(h in ctx.classes.ancestors(c.type) for h in HELPERS)]
    if base not in ('rl', 'cl') or not is_head(ctx, node, kinds(node)) or not all(c.id for c in children):
        return False
    anc = lambda c: ctx.classes.ancestors(c.type)
    title = next((c for c in children if kinds(c) == 'leaf' and 'title' in words(c.id) and 'android.widget.TextView'
                  in anc(c) and 'android.widget.EditText' not in anc(c)), None)
    if title is None:
        return False
    strip = lambda c: kinds(c) != 'leaf' and 'tab' in words(c.id)
    named = lambda c, ws: bool(set(words(c.id)) & ws)
    start = [c for c in children if c is not title and (not named(c, END_WORDS) or named(c, START_WORDS) and children.index(
        c) < children.index(title)) and (  # (one named for both before the title stays: help_back of room_flicker_view)
        named(c, START_WORDS) or children.index(c) < children.index(title) or named(c, {'title', 'tab'}))]
    ends = [c for c in children if c is not title and c not in start]
    ends = [c for c in ends if not named(c, END_WORDS)] + [c for c in ends if named(c, END_WORDS)]
    if base == 'rl':
        after = lambda c: [('android:layout_toEndOf', '@id/' + c.id)] if c else [('android:layout_alignParentStart', 'true')]
        end = [('android:layout_toStartOf', '@id/' + ends[0].id)] if ends else [('android:layout_alignParentEnd', 'true')]
        pos = lambda c, more: after(c) + more + [('android:layout_alignWithParentIfMissing', 'true')]  # (past gone ones)
        for j, c in enumerate(ends):
            place[id(c)] = (None, None, [('android:layout_toStartOf', '@id/' + ends[j + 1].id) if j + 1 < len(ends)
                                         else ('android:layout_alignParentEnd', 'true'), ('android:layout_alignWithParentIfMissing', 'true')])
        between = None  # (a view held at both sides by a RelativeLayout is measured to fit between them)
    else:
        app = lambda k: 'app:layout_constraint' + k
        pos = lambda c, more: [(app('Top_toTopOf'), 'parent'), (app('Start_toEndOf'), '@id/' + c.id) if c else
                               (app('Start_toStartOf'), 'parent')] + more  # (a gone view: a point where it would be)
        end = [(app('End_toStartOf'), '@id/' + ends[0].id) if ends else (app('End_toEndOf'), 'parent')]
        for j, c in enumerate(ends):
            place[id(c)] = (None, None, [(app('Top_toTopOf'), 'parent'), (app('End_toStartOf'), '@id/' + ends[j + 1].id)
                                         if j + 1 < len(ends) else (app('End_toEndOf'), 'parent')])
        between = '0dp'
    last = None  # (the title and a strip each follow the last view before them that is neither)
    for c in start:
        place[id(c)] = (between, None, pos(last, end)) if strip(c) else (None, None, pos(last, []))
        last = last if strip(c) else c
    place[id(title)] = (between, None, pos(last, end) + [('android:ellipsize', 'end'), ('android:gravity', 'center_vertical')])
    tabs = any(strip(x) for x in children)
    for c in children:
        if kinds(c) == 'leaf' and 'android.widget.ImageView' in anc(c) and 'android.widget.ImageButton' not in anc(c) \
                and c.type.startswith(('android.widget.', 'androidx.appcompat.')) and not (does('tap', c) and (
                c in start or not tabs)):  # (a plain one: an own draws itself; one the user
            # taps keeps its size, never 0 wide: btnBack of activity_noble, horse_race_dialog's helpIv; beside a tab
            # strip an end one is as wide as the image a screen gives it: the room of RankUI's header tabs)
            place[id(c)] = ('wrap_content',) + place[id(c)][1:]
        if c in ends and 'android.widget.TextView' in anc(c):
            button = 'android.widget.Button' in anc(c) or does('tap', c)  # (as wide as its label: ~8dp a capital and its padding)
            wide = '%ddp' % max(int(END_MAX[:-2]), 8 * len(rl.button_text(ctx, c, None) or '') + 32) if button else END_MAX
            level = [('app:layout_constraintBottom_toBottomOf', 'parent')] if base == 'cl' else [('android:layout_centerVertical', 'true')]
            place[id(c)] = place[id(c)][:2] + (place[id(c)][2] + [('android:maxWidth', wide), ('android:ellipsize', 'end')] + level,)
            if shown(c) and 'android.widget.Button' not in anc(c):
                c.extra = list(getattr(c, 'extra', [])) + [('android:visibility', 'gone')]
    return True


HOLDER_WORDS = {'layout', 'container', 'root', 'parent', 'll', 'rl', 'cl', 'fl', 'box'}
DECOR_WORDS = {'border', 'bg', 'background'}  # an image named as a frame or background of the view it decorates
BADGE = re.compile(r'(?:_(?:red|dot|new|count|num|badge|tips?))+$')


def over_views(ctx, children):
    """The badges of a row, each over the view it marks (at its top end; one wider than it at its top start, so that it
    stays in the row): x_red_dot, x_new, x_count over x or x_icon that is no text. Returns id(badge) -> the view it lies over."""
    over = {}
    for c in children:
        stem = BADGE.sub('', c.id or '')
        under = [o for o in children if stem != c.id and o.id in (stem, stem + '_icon', stem + '_iv', stem + '_img', stem + '_btn')
                 and 'android.widget.TextView' not in ctx.classes.ancestors(o.type)]
        if under:
            over[id(c)] = under[0]
    return {k: v for k, v in over.items() if id(v) not in over}  # (one under no other)


def held(children):
    """The views of a row that an empty holder named for them holds (x in x_layout): id(view) -> the holder. One
    whose visibility the code never sets lies inside it (the room's up-seat text in the button the code taps and
    shows, ChatRoomFunctionBar.java:148,235), so a tap on it is the holder's; one the code shows in the holder's place
    (the microphone) stays beside it. Either goes on the holder's line."""
    return {id(c): o for c in children for o in children if c.id and o.id and o.id.startswith(c.id + '_') and
            set(words(o.id[len(c.id) + 1:])) & HOLDER_WORDS and not o.children}


LISTED = re.compile(r'\.\s*add\s*\(\s*R\s*\.\s*id\s*\.\s*(\w+)')
MAY_SHOW = re.compile(RECV + r'(?:setVisibility\s*\([^;]*\bVISIBLE\b|visibility\s*=[^=;][^;]*\bVISIBLE\b|is(?:Visible|Gone|Invisible)\s*=[^=])')
_LISTED = set()
HIDES = re.compile(RECV + r'(?:setVisibility\s*\(\s*(?:View\s*\.\s*)?GONE\b|visibility\s*=\s*(?:View\s*\.\s*)?GONE\b)')


def shown_later(node, c, children):
    """A view of a row the code walks (walked) that starts gone but that the code shows later, itself or by listing its
    id (the up-seat button, ChatRoomFunctionBar.java:149; the entertainment icon, RoomToolProvider.java:820): its width
    counts on its line, so that the views after it (the gift button) stay in the window when it shows."""
    return walked(node) and bool(c.id) and (called_on(c, MAY_SHOW, ('isib', 'VISIBLE', 'isGone')) or c.id in _LISTED) \
        and not never_shown(c, children)


def never_shown(node, children):
    """Whether the code, which goes through the view's parent's children showing those whose ids it lists (walked, two
    or more of them listed), hides the view at start: it doesn't list its id (that loop hides it; one the code shows
    itself, it shows after the loop on its own state: ChatRoomFunctionBar.java:447-467), or it lists it but only ever
    hides it itself (the task invite icon, :458)."""
    if not _LISTED:
        _LISTED.update(i for rel in rc.source_files() for i in LISTED.findall(rc.source(rel)[0]))
    return bool(node.id) and (node.id not in _LISTED or called_on(node, HIDES, ('GONE',)) and not called_on(
        node, MAY_SHOW, ('isib', 'VISIBLE', 'isGone'))) and len([c for c in children if c.id in _LISTED]) > 1


def filled_as_found(c):
    """Whether a file gives the view its text right where it looks it up (findViewById(R.id.x)?.apply { text = .. })
    and never shows it."""
    gives = re.compile(r'R\s*\.\s*id\s*\.\s*%s\s*\)\s*(?:\?|!!)?\.\s*(?:apply\s*\{\s*text\s*=(?!=)|setText\s*\(|text\s*=(?!=))'
                       % re.escape(c.id or '-'))
    return any(gives.search(t) and not {c.id, camel(c.id)} & _receivers(t, SHOWS)
               for t in (rc.source(r)[0] for r in rc.source_files()) if c.id in t)


def shown_only_back(ctx, c, anc):
    """A header's back icon that a file naming its layout only shows, in an if block, and never hides (the Find tab's
    meet_back_icon: MeetCardPresenter.kt:1053,1066, in its B test alone): the code expects it hidden otherwise."""
    if 'android.widget.ImageView' not in anc or not set(words(c.id)) & {'back', 'return'} or called_on(c, HIDES, ('GONE',)):
        return False
    lay = next((n for n, l in ctx.layouts.items() if any(x is c for x in l.root.walk())), None)
    show = re.compile(r'\b(?:%s|%s)\s*\.\s*(?:setVisibility\s*\(\s*(?:View\s*\.\s*)?VISIBLE|visibility\s*=\s*(?:View\s*\.\s*)?VISIBLE)' % (c.id, camel(c.id)))
    for t in (rc.source(r)[0] for r in _CALLED[SHOWS].get(c.id, set()) | _CALLED[SHOWS].get(camel(c.id), set())):
        if lay and ('R.layout.' + lay in t or camel('_' + lay) + 'Binding' in t):
            for m in show.finditer(t):
                head, depth = t[:m.start()], 0
                for i in range(len(head) - 1, -1, -1):  # (the block it is in opens after an if)
                    depth += {'}': 1, '{': -1}.get(head[i], 0)
                    if depth < 0:
                        return bool(re.search(r'\bif\s*\([^{};]*\)\s*$', head[:i]))
    return False


def wrap_row(ctx, node, children, kinds, place, rows, databinding=False):
    """The views of a row that don't fit in ROW_MAX go on in lines below it: each line a row of the row's own
    layout type (so the views' layout-params casts still hold), the lines one below the other. A frame's views,
    which it would draw over each other, go in a row each in a frame of its own, the lines in a column."""
    base = base_of(ctx, node.type)
    line_type = {'ll': 'android.widget.LinearLayout', 'rl': 'android.widget.RelativeLayout',
                 'cl': 'androidx.constraintlayout.widget.ConstraintLayout', 'fl': 'android.widget.LinearLayout'}.get(base)
    if line_type is None or not children or getattr(node, 'synthetic', False) or \
            databinding and any(c.type == 'include' for c in children):
        return children  # (a band that scrolls across; data binding finds an include among its parent's children)
    over = over_views(ctx, children) if base == 'cl' or base == 'rl' and not walked(node) else {}
    wide = {id(c) for c in children if id(c) in over and  # (a badge wider than its view, as it is when shown)
            row_width(ctx, c, kinds(c)) > row_width(ctx, over[id(c)], kinds(over[id(c)]))}
    anc = lambda c: ctx.classes.ancestors(c.type)
    holds = {k: o for k, o in held(children).items() if id(o) not in held(children) and id(o) not in over}
    inside = [c for c in children if id(c) in holds and kinds(holds[id(c)]) == 'holds' and
              not called_on(c, MAY_SHOW, ('isib', 'VISIBLE', 'isGone'))]
    titled = any('title' in words(c.id) for c in children)  # (head_row places a titled header's views)
    for c in [c for c in children if c not in inside]:  # a view the code's loop hides, a badge or header text or
        # spinner or back icon the code shows itself: start gone (not a text the code fills as it finds it, showing
        # nothing: the Find tab's title, MeetUI.kt:101-103, which only MeetCardPresenter's B test shows)
        if (walked(node) and never_shown(c, children) or id(c) in over and shown(c) or
                not titled and is_head(ctx, node, kinds(node)) and shown(c) and not filled_as_found(c) and (
                'android.widget.TextView' in anc(c) and 'android.widget.Button' not in anc(c) or 'android.widget.ProgressBar'
                in anc(c) or shown_only_back(ctx, c, anc(c)))) and not any(k == 'android:visibility' for k, _ in getattr(c, 'extra', [])):
            c.extra = list(getattr(c, 'extra', [])) + [('android:visibility', 'gone')]
    lines, used = [[]], 0
    # a field's send button shares its line, the field taking the room it leaves (ChatInputNewBox.java:238,654)
    order = [c for c in children if id(c) not in over and id(c) not in holds]
    fields = [c for c in order if 'android.widget.EditText' in anc(c)][:1]
    sends = [c for c in order if fields and 'send' in words(c.id) and kinds(c) == 'leaf' and not walked(node)]
    order = [x for c in order if c not in sends for x in [c] + (sends if c in fields else [])]
    for c in order:  # (a holder and its views: the wider)
        mine = [v for v in children if holds.get(id(v)) is c and id(v) not in over]
        later = shown_later(node, c, children)
        w = 0 if ('android:visibility', 'gone') in getattr(c, 'extra', []) and not later else max(  # (a holder that starts gone hides
            row_width(ctx, v, kinds(v), later=later) for v in mine + [c])  # its views: the up-seat button's, ChatRoomFunctionBar.java:142)
        if lines[-1] and used + w > ROW_MAX:
            lines.append([])
            used = 0
        lines[-1] += [v for v in mine if v not in inside] + [c]
        used += w
    for c in inside:
        holds[id(c)].children.append(c)
    children = [c for c in children if c not in inside]
    sized = {id(c) for c in children if c.type == 'include' and c.include in ctx.layouts and base in ('rl', 'cl') and not (
        is_bar_layout(c.include) or is_item_layout(c.include) or c.include in bar_pieces(ctx))}
    if (len(lines) > 1 or getattr(node, 'ends', None) or any(getattr(c, 'modes', False) for c in children)) and \
            head_row(ctx, node, children, kinds, place):  # (also one nest_head_parts made with an end action: btnHelp
        return children  # of activity_noble at the row's end; one whose parts a helper shows by modes: common_header)
    if len(lines) == 1 and base != 'fl' and not over and not sized:
        return children
    for items in lines:  # a view over another lies at the end of that one's line, nothing following it
        items += [c for c in children if id(c) in over and over[id(c)] in items]
        for j, c in enumerate(items):
            if id(c) in sized:  # an included layout that fills its place: as wide as its widest view (a band would wrap to 0)
                after = items[j - 1].id if j and items[j - 1].id else None
                place[id(c)] = ('%ddp' % max(48, row_width(ctx, c, 'leaf')), None, (
                    [('app:layout_constraintTop_toTopOf', 'parent'), ('app:layout_constraintStart_toEndOf', '@id/' + after)
                     if after else ('app:layout_constraintStart_toStartOf', 'parent')] if base == 'cl' else
                    [('android:layout_toEndOf', '@id/' + after)] if after else []))
            if id(c) in over:
                side = 'Start' if id(c) in wide else 'End'
                place[id(c)] = (None, None, [('app:layout_constraintTop_toTopOf', '@id/' + over[id(c)].id),
                                             ('app:layout_constraint%s_to%sOf' % (side, side), '@id/' + over[id(c)].id)] if base == 'cl'
                                else [('android:layout_alignTop', '@id/' + over[id(c)].id), ('android:layout_align' + side, '@id/' + over[id(c)].id)])
    if len(lines) == 1 and base != 'fl' and not walked(node):
        return lines[0]
    if walked(node):  # the code goes through its children by index: they stay its own, line k a finger lower
        for k, items in enumerate(lines if line_type.endswith('ConstraintLayout') else ()):
            items = [c for c in items if id(c) not in over]
            for j, c in enumerate(items):
                start = ('app:layout_constraintStart_toEndOf', '@id/' + items[j - 1].id) if j and items[j - 1].id \
                    else ('app:layout_constraintStart_toStartOf', 'parent')
                place[id(c)] = (place.get(id(c), (None,))[0], None, [('app:layout_constraintTop_toTopOf', 'parent'), start]
                                + ([('android:layout_marginTop', '%ddp' % (48 * k))] if k else []))
        return children
    rows.discard(id(node))
    out = []
    for k, items in enumerate(lines):
        if base == 'fl':  # (each in a frame of its own, sized as a row's view)
            items = [Syn('android.widget.FrameLayout', None, [c]) for c in items]
            rows.update(id(b) for b in items)
        line = Syn(line_type, 'place_row_%s_%d' % (node.id or 'root', k + 1), items)
        rows.add(id(line))
        pos = []
        if line_type.endswith('RelativeLayout') and out:
            pos = [('android:layout_below', '@id/' + out[-1].id)]
        elif line_type.endswith('ConstraintLayout'):
            pos = [('app:layout_constraintTop_toBottomOf', '@id/' + out[-1].id) if out else
                   ('app:layout_constraintTop_toTopOf', 'parent'), ('app:layout_constraintStart_toStartOf', 'parent')]
        place[id(line)] = ('match_parent', 'wrap_content', pos)
        out.append(line)
    if base == 'fl':
        col = Syn('android.widget.LinearLayout', None, out)
        place[id(col)] = ('match_parent', 'wrap_content', [])
        return [col]
    return out



def button_ends_line(ctx, lay, node, children, place):
    """In a list's row (a ConstraintLayout the adapter inflates, as wrap_row laid it in lines), a line that ends with
    the button the code taps (item_friend_apply's accept, FriendApplyAdapter.java:103-104) and holds texts before it:
    the button ends the line at the row's end and the texts share the room left (0dp in a chain), so that a long text
    the code sets (the apply time and its source, :76,121) no longer pushes the name and the button past the window."""
    cl = 'androidx.constraintlayout.widget.ConstraintLayout'
    if not is_item_layout(lay.name) or cl not in ctx.classes.ancestors(node.type):
        return
    anc = lambda c: ctx.classes.ancestors(c.type) if c.type not in ('include', 'merge') else []
    lines = [c.children for c in children if getattr(c, 'synthetic', False) and (c.id or '').startswith('place_row_')]
    for items in lines or [children]:
        end = items[-1] if items else None
        texts = [c for c in items[:-1] if not c.children and 'android.widget.TextView' in anc(c) and not does('tap', c)]
        if not texts or not all(c.id for c in items) or any(id(c) in place for c in items) or not does('tap', end) or not (
                'android.widget.Button' in anc(end) or len(end.children) == 1 and 'android.widget.Button' in anc(end.children[0])):
            continue
        for j, c in enumerate(items):
            place[id(c)] = ('0dp' if c in texts else None, None, [
                ('app:layout_constraintTop_toTopOf', 'parent'),
                ('app:layout_constraintStart_toEndOf', '@id/' + items[j - 1].id) if j else
                ('app:layout_constraintStart_toStartOf', 'parent'),
                ('app:layout_constraintEnd_toStartOf', '@id/' + items[j + 1].id) if c is not end else
                ('app:layout_constraintEnd_toEndOf', 'parent')])

_PAGE_MERGES = None
INTO_PAGE = re.compile(r'R\s*\.\s*layout\s*\.\s*(\w+)\s*,\s*\(\s*ViewGroup\s*\)\s*(?:this\s*\.\s*)?getView\s*\(\s*\)\s*,\s*true\b')


def page_merged(ctx, lay, place):
    """A <merge> that a fragment inflates into its own view (inflate(R.layout.ui_chat_room_right, (ViewGroup) getView(),
    true): RoomRightUI.java:115), whose onCreateView gives a RelativeLayout (common_relativelayout): its views lie as
    that RelativeLayout's, not all at its top: the header there, the main view (a pager) below it with the room left,
    the rest below the header over the main view (the room's chat pager was 96dp, its input box all of it)."""
    global _PAGE_MERGES
    if _PAGE_MERGES is None:
        _PAGE_MERGES = set()
        for fqn, rel in ctx.classes.files.items():
            if 'androidx.fragment.app.Fragment' not in ctx.classes.ancestors(fqn):
                continue
            t = class_text(ctx, fqn)
            m = re.search(r'\bonCreateView\s*\([^{]*\{[^}]*?R\s*\.\s*layout\s*\.\s*(\w+)', t)
            own = m and ctx.layouts.get(m.group(1))
            if own is not None and own.root is not None and 'android.widget.RelativeLayout' in ctx.classes.ancestors(own.root.type):
                _PAGE_MERGES.update(INTO_PAGE.findall(t))
    if lay.root.type != 'merge' or lay.name not in _PAGE_MERGES:
        return
    import res_layouts as rl
    kids = [c for c in lay.root.children if c.id and c.type != 'include']
    head = next((c for c in kids if c.id == 'v5_common_header' or is_head(ctx, c, rl.container_kind(ctx, c.type))), None)
    ranks = [(r, k, c) for k, c in enumerate(kids) for r in [main_rank(ctx, c, rl.container_kind(ctx, c.type), rl.is_refresh)]
             if r is not None and r <= 2]
    if head is None or not ranks:
        return
    main = min(ranks, key=lambda x: x[:2])[2]
    for c in kids:
        if c is head:
            place[id(c)] = (None, None, [('android:layout_alignParentTop', 'true')])
        elif c is main:
            place[id(c)] = ('match_parent', 'match_parent', [('android:layout_below', '@id/' + head.id)])
        elif id(c) not in place and 'header' not in words(c.id):  # (not the header's own views, common_header_*)
            place[id(c)] = (None, None, [('android:layout_below', '@id/' + head.id)])
