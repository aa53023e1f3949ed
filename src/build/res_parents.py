"""Rules for the res-gen.py generator on the parents the code needs a layout's views in."""
import re
import res_common as rc
import res_layouts as rl
import res_place as rp

CASTS = [re.compile(r'\(\s*([\w.]+)\.LayoutParams\s*\)\s*(?:this\s*\.\s*)?(\w+)\s*\.\s*getLayoutParams\(\)'),  # Java: X, view
         re.compile(r'\b(\w+)\s*(?:\?|!!)?\.\s*layoutParams\s+as\??\s+([\w.]+)\.LayoutParams')]  # Kotlin: view, X
DECL = re.compile(r'\b(\w+)\s*\(([^()]*)\)\s*(?:throws\s+[\w.,\s]+)?\{')  # a method or constructor and its parameters
NOT_DECL = ('if', 'for', 'while', 'switch', 'catch', 'synchronized', 'when', 'let', 'apply', 'also', 'run')


def _params(text):
    """The names of a Java parameter list."""
    return [re.findall(r'\w+', p)[-1] for p in text.split(',') if re.search(r'\w', p)]


def _decls(t):
    """[(name, parameter names, body start, body end)] of the methods and constructors of a Java file."""
    out = []
    for m in DECL.finditer(t):
        if m.group(1) not in NOT_DECL and not re.search(r'\bnew\s+$', t[:m.start()]):
            out.append((m.group(1), _params(m.group(2)), m.end(), rp._close(t, m.end() - 1)))
    return out


def _view_ids(t, var, pos, fid, decls, cls, depth=0):
    """The ids of the views a variable at pos holds: found by id (x = findViewById(R.id.y)), else handed in as a
    parameter of the method around pos (each call's argument at its place), else a field set from a constructor's
    parameter (this.x = p; new Cls(..., y, ...))."""
    if var in fid or depth > 3:
        return {fid[var]} if var in fid else set()
    out = set()
    around = [d for d in decls if d[2] <= pos < d[3]]
    if around and var in around[-1][1]:
        name, i = around[-1][0], around[-1][1].index(var)
        for m in re.finditer(r'(?<![\w.])%s\s*\(' % re.escape(name), t):
            if DECL.match(t, m.start()):
                continue  # (the declaration itself)
            args, _ = rc.split_args(t, m.end() - 1)
            if i < len(args) and re.fullmatch(r'(?:this\s*\.\s*)?\w+', args[i]):
                out |= _view_ids(t, args[i].split('.')[-1].strip(), m.start(), fid, decls, cls, depth + 1)
        return out
    for name, ps, b0, b1 in decls:
        am = name == cls and re.search(r'(?:this\s*\.\s*)?\b%s\s*=\s*(\w+)\s*;' % re.escape(var), t[b0:b1])
        if am and am.group(1) in ps:
            i = ps.index(am.group(1))
            for m in re.finditer(r'\bnew\s+%s\s*\(' % re.escape(cls), t):
                args, _ = rc.split_args(t, m.end() - 1)
                if i < len(args) and re.fullmatch(r'\w+', args[i]):
                    out |= _view_ids(t, args[i], m.start(), fid, decls, cls, depth + 1)
    return out


def cast_parents(refs, layouts, ctx):
    """A view whose layout params a class casts to X.LayoutParams ((X.LayoutParams) v.getLayoutParams(), Kotlin's
    `v.layoutParams as X.LayoutParams`) sits in an X (res_layouts.fit_layout_params), also where the view comes to the
    cast as a method's parameter or a field the constructor sets (RoomRankHolder.applyRankStyle(rankIcon, .., header):
    this.rankIcon = rankIcon, new RoomRankHolder(.., ivRank, ..), ivRank = rootView.findViewById(R.id.ivRank)) and
    where the class names no layout: then in each layout that holds every view the class looks up (header_item_room).
    The class's cast views that share a parent which is no X lie in one X in the first one's place (ivRank and header
    in a ConstraintLayout, the RelativeLayout root keeping the type its binding casts it to); beside an empty X the code
    doesn't look up, each goes into it or into an X of its own (header_item_couple's avatars and borders)."""
    files = rl.code_layout_files(refs, layouts)
    held = {}
    for name, lay in layouts.items():
        held[name] = {n.id for n in lay.root.walk() if n.id and n.type not in ('include', 'merge')}
    done = []
    for rel in sorted(rc.source_files()):
        if '/databinding/' in '/' + rel:
            continue
        t = rc.strip_comments(rc.source(rel)[0])
        if '.LayoutParams' not in t:
            continue
        pkg, imports = rl.file_ctx(t)
        fid = dict(rl.FOUND.findall(t))
        decls = _decls(t) if rel.endswith('.java') else []
        cls = rel.rsplit('/', 1)[-1].rsplit('.', 1)[0]
        cast = {}  # id -> X
        for k, rx in enumerate(CASTS):
            for m in rx.finditer(t):
                p, var = m.groups() if k == 0 else reversed(m.groups())
                fq = ctx.resolve(p, imports, pkg)
                if fq in ('android.view.ViewGroup', 'ViewGroup') or not ctx.classes.known(fq):
                    continue
                for rid in _view_ids(t, var, m.start(), fid, decls, cls):
                    cast.setdefault(rid, fq)
        if not cast:
            continue
        looked = set(fid.values())
        names = files.get(rel) or ([n for n in sorted(layouts) if len(looked) > 1 and looked <= held[n]])
        for name in sorted(names):
            groups = {}
            for par in list(layouts[name].root.walk()):
                if par.type in ('merge', 'include') or rl.container_kind(ctx, par.type) != 'holds':
                    continue
                for c in par.children:
                    fq = cast.get(c.id)
                    if fq and c.type not in ('include', 'merge') and not ctx.classes.is_a(par.type, fq):
                        groups.setdefault((id(par), fq), (par, []))[1].append(c)
            for (_, fq), (par, nodes) in groups.items():
                if len(nodes) == 1 or any(not c.children and c.type == fq and c.id not in looked for c in par.children):
                    for n in nodes:  # (into an empty X beside them, else each in an X of its own: CoupleRankHolder's avatars)
                        rl.put_into(par, n, fq, looked)
                else:
                    box = rl.Node(fq)
                    box.children = nodes
                    par.children[par.children.index(nodes[0])] = box
                    par.children = [c for c in par.children if c not in nodes[1:]]
                done.append('%s into a %s in %s' % (' '.join(n.id for n in nodes), fq.rsplit('.', 1)[-1], name))
    return done
