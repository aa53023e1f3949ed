"""Rules for the res-gen.py generator on parts the code fills or shows itself: a ViewStub the code inflates bars into,
and an included layout whose root the code shows only while something plays."""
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
