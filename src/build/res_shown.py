"""Rules for the res-gen.py generator on parts the code fills or shows itself: a ViewStub the code inflates bars into,
an included layout whose root the code shows only while something plays, a view the code shows where it hides
the container it was nested in, and an input panel that shows itself under the field it types into."""
import re
import res_common as rc
import res_layouts as rl

SETS_LAYOUT = r'\b(\w+)\s*\.\s*setLayoutResource\s*\(\s*(%s)\s*\)'


def stub_bar_widths(layouts, ctx):
    """A ViewStub the code inflates layouts into (stub.setLayoutResource(R.layout.x), or through a method of its own
    handed the layout: InputBoxBase.inflateStub, called by DanmakuInputBox, GameRoomInputBox ...) is as wide as its
    window when those layouts are: its inflated root takes the stub's width, and a bar's views constrained to both
    its sides would have none (fills_stub: render keeps it match_parent in a row)."""
    texts = {rel: rc.strip_comments(rc.source(rel)[0]) for rel in rc.source_files()}
    filled = {}  # stub id -> layouts inflated into it
    for rel, t in texts.items():
        if 'setLayoutResource' not in t:
            continue
        found = dict(rl.FOUND.findall(t))
        for v, l in re.findall(SETS_LAYOUT % r'R\s*\.\s*layout\s*\.\s*\w+', t):
            if v in found:
                filled.setdefault(found[v], set()).add(re.sub(r'.*\.', '', l))
        for m in re.finditer(r'\b(\w+)\s*\(\s*int\s+(\w+)[^)]*\)\s*\{[^{}]*?' + SETS_LAYOUT % r'\w+', t):
            v = m.group(3) if m.group(4) == m.group(2) else None
            if v not in found:
                continue
            call = re.compile(r'\b%s\s*\(\s*(?:[\w.]*R\s*\.\s*)?layout\s*\.\s*(\w+)' % m.group(1))
            filled.setdefault(found[v], set()).update(n for t2 in texts.values() for n in call.findall(t2))
    done = []
    for name in sorted(layouts):
        for n in layouts[name].root.walk():
            bars = sorted(x for x in filled.get(n.id, ()) if x in layouts) if n.type == 'android.view.ViewStub' else ()
            if bars and not getattr(n, 'fills_stub', False):
                n.fills_stub = True
                done.append('%s in %s (%s)' % (n.id, name, ', '.join(bars)))
    return done


def roots_shown_while_playing(layouts, ctx):
    """An included layout whose root the code itself shows and hides in a private function of its own (a use case
    handed its binding: RouletteEliminateUseCase.setViewVisible, RouletteWinnerUseCase.applyRootVisibility, shown only
    while an elimination or a win plays) starts gone."""
    done = []
    for rel in sorted(r for r in rc.source_files() if '/databinding/' not in '/' + r):
        t = rc.strip_comments(rc.source(rel)[0])
        if '.root' not in t:
            continue
        pkg, imports = rl.file_ctx(t)
        for v, b in sorted(set(re.findall(r'\b(\w+)\s*:\s*([A-Z]\w*Binding)\b', t))):
            if not re.search(r'\bprivate\s+fun\s+\w+\s*\(\s*(\w+)\s*:\s*Boolean\s*\)\s*\{[^{}]*?\b%s\s*\.\s*root\s*\.\s*'
                             r'(?:isVisible|visibility)\s*=[^{}\n]*\b\1\b' % re.escape(v), t):
                continue
            name = ctx.binding_layout(b, imports, pkg)
            root = name in layouts and layouts[name].root
            if root and root.type not in ('merge', 'include') and not any(
                    k == 'android:visibility' for k, _ in getattr(root, 'extra', [])):
                root.extra = list(getattr(root, 'extra', [])) + [('android:visibility', 'gone')]
                done.append('%s (%s)' % (name, rel))
    return done


def _shown_beside_hidden(ctx=None):
    """For each file: the layouts it inflates, and for each block of it the views it shows and the containers it hides
    there (each by its id, or the name of its field or binding), the blocks that do both."""
    import res_place as rp
    out = []
    for rel in sorted(r for r in rc.source_files() if '/databinding/' not in '/' + r):
        t = rc.source(rel)[0]
        if 'isib' not in t:
            continue
        t = rc.strip_comments(t)
        fid, blocks = dict(rl.FOUND.findall(t)), {}
        for k, rx in enumerate((rp.SHOWS, rp.HIDES)):
            for m in rx.finditer(t):
                blocks.setdefault(rl.open_brace(t, m.start()), ([], []))[k].append(fid.get(m.group(1), m.group(1)))
        pairs = [(s, h) for s, h in blocks.values() if s and h]
        if pairs:
            out.append((rel, set(rp.inflated(t, ctx)), pairs))
    return out


def shown_out_of_hidden(layouts, ctx):
    """A view the code shows in the very block in which it hides a container that the layout nests it in
    (AccompanyMessageView.showTextLayout shows contentText and hides contentLayout: the ElbeLia room's chat line,
    nested by its name, was 0px high) lies beside that container (just after it, or before it where that keeps sorted
    ids sorted): hidden with it, it could never show there."""
    import res_place as rp
    named = lambda n, names: bool(n.id) and (n.id in names or rp.camel(n.id) in names)
    done = []
    for rel, names, pairs in _shown_beside_hidden(ctx):
        for name in sorted(names & set(layouts)):
            for shown, hidden in pairs:
                moved = True
                while moved:
                    moved = False
                    for path in _paths(layouts[name].root, []):
                        v = path[-1]
                        box = next((k for k, a in enumerate(path[:-1]) if named(a, hidden)), None)
                        if box and named(v, shown) and not named(v, hidden) and \
                                rl.container_kind(ctx, path[box - 1].type) == 'holds':
                            path[-2].children.remove(v)
                            kids = path[box - 1].children
                            ids = [c.id for c in kids if c.id]  # (sorted ids stay sorted: order_children reads
                            at = kids.index(path[box]) + (ids != sorted(ids) or v.id > path[box].id)  # them as no order)
                            kids.insert(at, v)
                            done.append('%s beside %s in %s (%s)' % (v.id, path[box].id, name, rel))
                            moved = True
                            break
    return done


def input_panels(layouts, ctx):
    """A view of the app's own that shows and hides itself (setVisibility(VISIBLE), setVisibility(GONE) in its class)
    and that the window's code hands its text field (MomentEditUI.java:1224 mEmojiViewFrame.setEditText(mContent): the
    emoji panel, EmojiViewFrame.java:135,146, which emoji toggles) is that field's input panel: it starts gone at the
    window's bottom at its content's height, no main view taking the room (res_place.main_rank, is_bottom: node.
    input_panel), and the field leads the window's band (res_place.looked_up_first: node.leads), so a user types at
    open, not 10 drags down a 120dp band."""
    import res_place as rp
    own = r'(?:\bthis\s*\.\s*|(?<![\w.\s])\s*)setVisibility\s*\(\s*(?:View\s*\.\s*)?%s\b'  # on itself
    done = []
    for rel in sorted(r for r in rc.source_files() if '/databinding/' not in '/' + r):
        t = rc.source(rel)[0]
        if 'setEditText' not in t:
            continue
        t = rc.strip_comments(t)
        fid = dict(rl.FOUND.findall(t))
        for p, f in re.findall(r'\b(\w+)\s*(?:\?|!!)?\.\s*setEditText\s*\(\s*(\w+)\s*\)', t):
            if p not in fid or f not in fid:
                continue
            for name in sorted(set(rp.inflated(t, ctx)) & set(layouts)):
                nodes = list(layouts[name].root.walk())
                panel = next((n for n in nodes if n.id == fid[p] and n.type in ctx.classes.files), None)
                field = next((n for n in nodes if n.id == fid[f] and 'android.widget.EditText' in ctx.classes.ancestors(n.type)), None)
                cls = panel is not None and rc.strip_comments(rp.class_text(ctx, panel.type))
                if field is None or not cls or not (re.search(own % 'VISIBLE', cls) and re.search(own % 'GONE', cls)):
                    continue
                panel.input_panel, field.leads = True, True
                if not any(k == 'android:visibility' for k, _ in getattr(panel, 'extra', [])):
                    panel.extra = list(getattr(panel, 'extra', [])) + [('android:visibility', 'gone')]
                done.append('%s under %s in %s (%s)' % (panel.id, field.id, name, rel))
    return done


def _paths(node, above):
    """Each node under node with the nodes from the root down to it."""
    for c in node.children:
        yield above + [node, c]
        yield from _paths(c, above + [node])
