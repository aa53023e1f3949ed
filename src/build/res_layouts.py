"""Layouts for the res-gen.py generator: from the (view/data) binding classes and from the views that
code looks up in layouts it inflates itself."""
import os, re
import res_common as rc

ANDROID = 'http://schemas.android.com/apk/res/android'
BINDING_DIRS = ['cn/velmeria/pengpeng/databinding', 'cn/velmeria/imagepreview/databinding',
                'cn/velmeria/wxcalendarsearchview/databinding']
IMP = re.compile(r'^\s*import\s+([\w.]+)(?:\s+as\s+(\w+))?\s*;?\s*$', re.M)
PKG = re.compile(r'^\s*package\s+([\w.]+)', re.M)
RREF = r'(?:(?:[a-z]\w*\.)*R\s*\.\s*(?:id|Id|ViewIds|id_2)|\b(?:ViewIds|Id))\s*\.\s*(\w+)'


class Node:
    def __init__(self, type_, id_=None, tag=None, include=None):
        self.type, self.id, self.tag, self.include = type_, id_, tag, include
        self.children, self.stub_layout, self.sources = [], None, set()

    def walk(self):
        yield self
        for c in self.children:
            yield from c.walk()


class Layout:
    def __init__(self, name):
        self.name, self.root, self.merge, self.databinding = name, None, False, False
        self.binding = None
        self.origin = set()

    def ids(self):
        return {n.id for n in self.root.walk() if n.id} if self.root else set()


def snake(name):
    return re.sub(r'(?<=[a-z0-9])([A-Z])', r'_\1', name).lower()


def file_ctx(text):
    pm = PKG.search(text)
    imports = {}
    for m in IMP.finditer(text):
        imports[m.group(2) or m.group(1).rsplit('.', 1)[-1]] = m.group(1)
    return (pm.group(1) if pm else ''), imports


def bind_body(text):
    m = re.search(r'static\s+\w+\s+bind\s*\(\s*(?:@\w+\s+)*View\s+(\w+)\s*\)\s*\{', text)
    if not m:
        return None, None
    depth, i = 1, m.end()
    while i < len(text) and depth:
        if text[i] == '{':
            depth += 1
        elif text[i] == '}':
            depth -= 1
        i += 1
    return m.group(1), text[m.end():i]


LOOKUP = re.compile(
    r'(?:(?:final\s+)?([\w.]+(?:<[^>]*>)?)\s+(\w+)\s*=\s*)?(?:\(\s*([\w.]+)\s*\)\s*)?'
    r'(?:ViewBindings\s*\.\s*findChildViewById\s*\(\s*(\w+)\s*,\s*(' + RREF + r'|\w+)\s*\)'
    r'|(\w+)\s*\.\s*findViewById\s*\(\s*(' + RREF + r'|\w+)\s*\))')
IDASSIGN = re.compile(r'\b(\w+)\s*=\s*' + RREF + r'\s*;')
INCLUDE = re.compile(r'\b([A-Z]\w*Binding)\s*\.\s*bind\s*\(\s*(?:\(\s*View\s*\)\s*)?(\w+)\s*\)')


def parse_viewbinding(rel, cls_map):
    """Layout from a ViewBinding class (implements ViewBinding)."""
    text = rc.strip_comments(open(os.path.join(rc.JAVA, rel), encoding='utf-8').read())
    pkg, imports = file_ctx(text)
    cname = os.path.basename(rel)[:-5]
    lm = re.search(r'R\s*\.\s*layout\s*\.\s*(\w+)', text)
    lay = Layout(lm.group(1) if lm else snake(cname[:-len('Binding')]))
    lay.binding = pkg + '.' + cname
    rt = re.search(r'(?:private|public)\s+final\s+([\w.]+)\s+rootView\s*;', text) or \
        re.search(r'public\s+([\w.]+)\s+getRoot\s*\(', text)
    root_type = cls_map.resolve(rt.group(1) if rt else 'View', imports, pkg)
    lay.merge = bool(re.search(r'inflater\s*\.\s*inflate\s*\(\s*R\s*\.\s*layout\s*\.\s*\w+\s*,\s*parent\s*\)', text))
    lay.root = Node('merge' if lay.merge else root_type)
    rootvar, body = bind_body(text)
    if body is None:
        return lay
    idvars, views = {}, {}
    events = []
    for m in IDASSIGN.finditer(body):
        events.append((m.start(), 'id', m))
    for m in LOOKUP.finditer(body):
        events.append((m.start(), 'lookup', m))
    for m in INCLUDE.finditer(body):
        events.append((m.start(), 'include', m))
    for m in re.finditer(r'([\w.]+)\s+(\w+)\s*=\s*\(\s*([\w.]+)\s*\)\s*' + re.escape(rootvar) + r'\s*;', body):
        events.append((m.start(), 'rootfield', m))
    events.sort(key=lambda e: e[0])
    for _, kind, m in events:
        if kind == 'id':
            idvars[m.group(1)] = m.group(2)
        elif kind == 'lookup':
            decl, var, cast = m.group(1), m.group(2), m.group(3)
            parent = m.group(4) or m.group(7)
            idexpr = m.group(5) or m.group(8)
            rid = m.group(6) or m.group(9)
            if not rid:
                rid = idvars.get(idexpr)
            if not rid:
                continue
            t = cast or decl or 'View'
            if t in ('final',):
                t = 'View'
            node = Node(cls_map.resolve(t, imports, pkg), rid)
            node.parent_var = parent if parent != rootvar else None
            if var:
                views[var] = node
            else:
                views['#%d' % len(views)] = node
        elif kind == 'include':
            bcls, var = m.group(1), m.group(2)
            target = cls_map.binding_layout(bcls, imports, pkg)
            if var == rootvar:
                lay.root.children.append(Node('include', None, include=target))
            elif var in views:
                views[var].type, views[var].include = 'include', target
        elif kind == 'rootfield':
            fname = m.group(2).rstrip('_')  # rootView_: the root's id field took the name rootView
            cand = sorted([fname, snake(fname)], key=lambda c: c not in cls_map.code_ids)  # the id code looks up first
            for c in cand:
                if c in cls_map.known_ids:
                    lay.root.id = c
                    break
    byvar = {}
    for var, node in views.items():
        byvar[var] = node
    for var, node in views.items():
        pv = getattr(node, 'parent_var', None)
        if pv and pv in byvar and byvar[pv] is not node:
            byvar[pv].children.append(node)
        else:
            lay.root.children.append(node)
    return lay


def parse_databinding(rel_abs, rel_impl, cls_map):
    text = rc.strip_comments(open(os.path.join(rc.JAVA, rel_abs), encoding='utf-8').read())
    impl = rc.strip_comments(open(os.path.join(rc.JAVA, rel_impl), encoding='utf-8').read()) if rel_impl else ''
    pkg, imports = file_ctx(text)
    pkg2, imports2 = file_ctx(impl) if impl else (pkg, {})
    cname = os.path.basename(rel_abs)[:-5]
    lm = re.search(r'R\s*\.\s*layout\s*\.\s*(\w+)', text) or re.search(r'"layout/(\w+)_0"', text)
    lay = Layout(lm.group(1) if lm else snake(cname[:-len('Binding')]))
    lay.binding = pkg + '.' + cname
    lay.databinding = True
    ids = {}
    for m in re.finditer(r'sViewsWithIds\s*\.\s*put\s*\(\s*' + RREF + r'\s*,\s*(\d+)\s*\)', impl):
        ids[int(m.group(2))] = m.group(1)
    includes = {}  # index -> (parent index, layout)
    for m in re.finditer(r'setIncludes\s*\(\s*(\d+)\s*,\s*new\s+String\s*\[\s*\]\s*\{([^}]*)\}\s*,\s*new\s+int\s*\[\s*\]\s*\{([^}]*)\}', impl):
        parent = int(m.group(1))
        names = re.findall(r'"(\w+)"', m.group(2))
        idxs = [int(x) for x in re.findall(r'\d+', m.group(3))]
        for n, i in zip(names, idxs):
            includes[i] = (parent, n)
    types, bound = {}, {}
    for m in re.finditer(r'\(\s*([\w.]+)\s*\)\s*bindings\s*\[\s*(\d+)\s*\]', impl):
        t, i = m.group(1), int(m.group(2))
        if t != 'View' and t != 'android.view.View' or i not in types:
            types[i] = t
    for m in re.finditer(r'([\w.]+Binding)\s*\.\s*bind\s*\(\s*\(\s*[\w.]+\s*\)\s*bindings\s*\[\s*(\d+)\s*\]', impl):
        bound[int(m.group(2))] = m.group(1)
    for m in re.finditer(r'ViewStubProxy\s*\(\s*\(\s*[\w.]+\s*\)\s*bindings\s*\[\s*(\d+)\s*\]', impl):
        types[int(m.group(1))] = 'android.view.ViewStub'
    count = re.search(r'mapBindings\s*\(\s*\w+\s*,\s*\w+\s*,\s*(\d+)', impl)
    n = int(count.group(1)) if count else 1 + max(list(types) + list(ids) + list(includes) + [0])
    root_t = types.get(0)
    if 0 in bound:
        root_t = None
    lay.root = Node(cls_map.resolve(root_t or 'android.widget.FrameLayout', imports2, pkg2))
    lay.root.tag = 'layout/%s_0' % lay.name
    if 0 in ids:
        lay.root.id = ids[0]
    # the field each bindings[N] fills: the abstract constructor's parameter at the same place in super(...)
    slot_field = {}
    pm = re.search(r'protected\s+' + cname + r'\s*\(([^)]*)\)', text)
    sm = re.search(r'super\s*\(', impl)
    if pm and sm:
        params = [p.strip().split()[-1] for p in pm.group(1).split(',') if p.strip()]
        args, _ = rc.split_args(impl, sm.end() - 1)
        for pn, a in zip(params, args):
            bm = re.search(r'bindings\s*\[\s*(\d+)\s*\]', a)
            if bm:
                slot_field.setdefault(int(bm.group(1)), pn)
    def field_id(i):
        pn = slot_field.get(i)
        if pn:
            for c in sorted((pn, snake(pn)), key=lambda c: c not in cls_map.code_ids):
                if c in cls_map.known_ids:
                    return c
        return None
    if 0 not in ids:
        lay.root.id = field_id(0)
    if rel_impl is None:
        # no Impl in the tree: fields whose names match known ids get those ids
        k = 1
        for m in re.finditer(r'public\s+final\s+([\w.]+)\s+(\w+)\s*;', text):
            t, f = m.group(1), m.group(2)
            rid = next((c for c in (f, snake(f)) if c in cls_map.known_ids), None)
            node = Node(cls_map.resolve(t, imports, pkg), rid)
            if not rid:
                node.tag = 'binding_%d' % k
            k += 1
            lay.root.children.append(node)
    nodes = {0: lay.root}
    order = sorted(set(range(1, n)) & (set(types) | set(ids) | set(includes) | set(bound)))
    pending_inc = []
    for i in order:
        if i in includes:
            pending_inc.append((i, includes[i]))
            continue
        t = types.get(i)
        if i in bound:
            node = Node('include', ids.get(i), include=cls_map.binding_layout(bound[i].rsplit('.', 1)[-1], imports2, pkg2))
            if i not in ids:
                node.tag = 'binding_%d' % i  # found by its tag: the included views go inline (see inline_tagged)
        else:
            node = Node(cls_map.resolve(t or 'android.view.View', imports2, pkg2), ids.get(i) or field_id(i))
            if i not in ids:
                node.tag = 'binding_%d' % i
        nodes[i] = node
    for i in order:
        if i in nodes and i != 0:
            lay.root.children.append(nodes[i])
    for i, (parent, name) in pending_inc:
        node = Node('include', ids.get(i) or field_id(i), include=name)
        (nodes.get(parent) or lay.root).children.append(node)
    return lay


def binding_files():
    out = []
    for d in BINDING_DIRS:
        p = os.path.join(rc.JAVA, d)
        if os.path.isdir(p):
            for f in sorted(os.listdir(p)):
                if f.endswith('Binding.java'):
                    out.append(os.path.join(d, f))
    return out


def parse_bindings(cls_map):
    layouts = {}
    for rel in binding_files():
        text = open(os.path.join(rc.JAVA, rel), encoding='utf-8').read()
        if re.search(r'extends\s+ViewDataBinding', text):
            impl = rel[:-5] + 'Impl.java'
            lay = parse_databinding(rel, impl if os.path.isfile(os.path.join(rc.JAVA, impl)) else None, cls_map)
        else:
            lay = parse_viewbinding(rel, cls_map)
        lay.origin.add(rel)
        if lay.name in layouts:
            layouts[lay.name].origin.add(rel)
            continue
        layouts[lay.name] = lay
    return layouts


class Ctx:
    """Class resolution plus the binding-class -> layout map."""
    def __init__(self, classes, known_ids):
        self.classes, self.known_ids = classes, known_ids
        self.code_ids = set()  # ids that code outside the binding classes names
        self.blayout = {}
        for rel in binding_files():
            text = rc.strip_comments(open(os.path.join(rc.JAVA, rel), encoding='utf-8').read())
            pkg, _ = file_ctx(text)
            cname = os.path.basename(rel)[:-5]
            lm = re.search(r'R\s*\.\s*layout\s*\.\s*(\w+)', text)
            self.blayout[pkg + '.' + cname] = lm.group(1) if lm else snake(cname[:-len('Binding')])

    def resolve(self, name, imports, pkg):
        return self.classes.resolve(name, imports, pkg)

    def binding_layout(self, simple, imports, pkg):
        fq = self.classes.resolve(simple, imports, pkg)
        if fq in self.blayout:
            return self.blayout[fq]
        for k, v in self.blayout.items():
            if k.rsplit('.', 1)[-1] == simple.rsplit('.', 1)[-1]:
                return v
        return snake(simple.rsplit('.', 1)[-1][:-len('Binding')])


# ---------------------------------------------------------------- layouts that code inflates itself
FIND_CALLS = {'findViewById', 'findViewById2', 'findView', 'getView', '$', 'find', 'bindView', 'requireViewById',
              'findChildViewById', 'findViewByIdEfficient', 'findAncestorById', 'getViewById', 'bind', 'findById', 'view'}
CALL_TYPES = {'setText': 'android.widget.TextView', 'setTextColor': 'android.widget.TextView',
              'setImageResource': 'android.widget.ImageView', 'setImageBitmap': 'android.widget.ImageView',
              'setImageDrawable': 'android.widget.ImageView', 'setChecked': 'android.widget.CheckBox',
              'setTextViewText': 'android.widget.TextView', 'setImageViewBitmap': 'android.widget.ImageView',
              'setImageViewResource': 'android.widget.ImageView', 'setImageViewUri': 'android.widget.ImageView',
              'setProgressBar': 'android.widget.ProgressBar', 'setChronometer': 'android.widget.Chronometer',
              'inflateStub': 'android.view.ViewStub', 'setStubListener': 'android.view.ViewStub',
              'inflateViewStubIfNeed': 'android.view.ViewStub', 'checkViewStub': 'android.view.ViewStub',
              'registerViewStub': 'android.view.ViewStub', 'bindStub': 'android.view.ViewStub',
              'replace': 'android.widget.FrameLayout', 'add': 'android.widget.FrameLayout'}
NOT_VIEW_CALLS = {'setTag', 'getTag', 'setId', 'sendEmptyMessage', 'sendMessage', 'obtainMessage', 'makeHandle',
                  'removeMessages', 'hasMessages', 'sendMessageDelayed', 'sendEmptyMessageDelayed', 'compareTo',
                  'registerMessages', 'registerMessage', 'unregisterMessages', 'notify', 'showUserCard'}
VIEW = 'android.view.View'


def statement_head(t, start, kotlin):
    """Text of the statement before offset `start` (back to ; { } or a Kotlin line start)."""
    lo = max(0, start - 400)
    w = t[lo:start]
    cut = max(w.rfind(';'), w.rfind('{'), w.rfind('}'))
    if kotlin:
        nl = w.rfind('\n')
        # a Kotlin statement may go on after a line ending in '=' or '('
        while nl > 0 and w[:nl].rstrip().endswith(('=', '(', ',', '.')) is False and nl > cut:
            break
        cut = max(cut, nl) if not w[nl + 1:].lstrip().startswith('.') else cut
    return w[cut + 1:]


def chain_start(t, pos):
    """Start of the receiver chain of the call whose name begins at pos (a.b().c.findViewById)."""
    i = pos
    while True:
        j = i - 1
        while j >= 0 and t[j] in ' \t\n':
            j -= 1
        if j >= 0 and t[j] == '.' or (j >= 1 and t[j - 1:j + 1] in ('?.', '!!')):
            k = j - 1 if t[j] == '.' else j - 2
            if t[j] == '.' and k >= 0 and t[k] == '?':
                k -= 1
            while k >= 0 and t[k] in ' \t\n!':
                k -= 1
            if k >= 0 and t[k] == ')':
                depth = 0
                while k >= 0:
                    if t[k] == ')':
                        depth += 1
                    elif t[k] == '(':
                        depth -= 1
                        if depth == 0:
                            break
                    k -= 1
                k -= 1
            m = k
            while m >= 0 and (t[m].isalnum() or t[m] in '_$'):
                m -= 1
            if m == k:
                return i
            i = m + 1
        else:
            return i


class FileInfo:
    def __init__(self, rel):
        self.rel = rel
        self.text, _ = rc.source(rel)
        self.kotlin = rel.endswith('.kt')
        self.pkg, self.imports = file_ctx(self.text)
        self._fields = None

    def field_type(self, name):
        if self._fields is None:
            f = {}
            t = self.text
            for m in re.finditer(r'(?:val|var)\s+(\w+)\s*:\s*([\w.]+)', t):
                f.setdefault(m.group(1), m.group(2))
            for m in re.finditer(r'\b([A-Z][\w.]*)(?:<[^;=(){}]*>)?\s+(\w+)\s*(?:[;=,)]|$)', t, re.M):
                f.setdefault(m.group(2), m.group(1))
            for m in re.finditer(r'\b([A-Z][\w.]*)(?:<[^;=(){}]*>)?\s+(\w+(?:\s*,\s*\w+)+)\s*;', t):
                for v in m.group(2).split(','):  # TextView a, b;
                    f.setdefault(v.strip(), m.group(1))
            self._fields = f
        return self._fields.get(name)


def lookup_type(fi, t, s, e, call):
    """Type name (as written) that code expects for the view an R.id ref at [s,e) looks up, or None."""
    name, p, args, end, idx = call
    if name in CALL_TYPES and idx == 0:
        return CALL_TYPES[name]
    if name in ('ArrayAdapter', 'SimpleAdapter', 'SimpleCursorAdapter') and idx >= 2:
        return 'android.widget.TextView'
    if name == 'addRule':
        return None
    if name not in FIND_CALLS:
        return None
    k = p - 1
    while k >= 0 and t[k] in ' \t\n':
        k -= 1
    generic = None
    if t[k] == '>':
        lt = t.rfind('<', 0, k)
        generic = t[lt + 1:k].strip().rstrip('?')
        k = lt - 1
    while k >= 0 and (t[k].isalnum() or t[k] in '_$'):
        k -= 1
    name_start = k + 1
    if generic:
        return generic
    after = t[end + 1:end + 80]
    m = re.match(r'\s*(?:\?\.|\.|!!\.)?\s*(?:as\??)\s+([\w.]+)', after)
    if m and not after.lstrip().startswith('.'):
        return m.group(1)
    cs = chain_start(t, name_start)
    head = statement_head(t, cs, fi.kotlin)
    m = re.search(r'\(\s*\(\s*([\w.]+)\s*\)\s*$', head) or re.search(r'\(\s*([\w.]+)\s*\)\s*$', head)
    if m and m.group(1)[:1].isupper() or m and '.' in m.group(1):
        return m.group(1)
    m = re.search(r'(?:final\s+)?([\w.]+)(?:<[^>]*>)?\s+(\w+)\s*=\s*$', head)
    if m and m.group(1) not in ('return', 'val', 'var', 'else', 'new') and m.group(1)[:1].isupper():
        return m.group(1)
    m = re.search(r'(?:val|var)\s+(\w+)\s*:\s*([\w.]+)\??\s*(?:=|by\s+lazy\s*(?:\([^)]*\))?\s*\{)\s*$', head)
    if m:
        return m.group(2)
    m = re.search(r'(?:val|var)\s+(\w+)\s*(?:=|by\s+lazy\s*(?:\([^)]*\))?\s*\{)\s*$', head)
    if m:
        return None
    m = re.search(r'(?:\bthis\s*\.\s*)?\b(\w+)\s*=\s*$', head)
    if m:
        return fi.field_type(m.group(1))
    outer = rc.enclosing_call(t, cs)
    if outer and outer[0] in ('listOf', 'mutableListOf', 'arrayListOf', 'arrayOf', 'setOf', 'mutableSetOf'):
        # an element of a list that goes into a field typed List<T>: a T (Kotlin infers the look-up's type)
        m = re.search(r'(?:(?:val|var)\s+)?\b(\w+)\s*(?::\s*[\w.]+\s*<\s*([\w.]+)\s*>\s*)?=\s*$',
                      statement_head(t, chain_start(t, outer[1] - len(outer[0])), fi.kotlin))
        if m and m.group(2):
            return m.group(2)
        if m:
            fm = re.search(r'(?:val|var)\s+%s\s*:\s*[\w.]+\s*<\s*([\w.]+)\s*>' % m.group(1), t)
            return fm.group(1) if fm else None
    return None


def resolve_view_type(ctx, fi, tname):
    if not tname:
        return VIEW
    tname = tname.strip().rstrip('?!')
    if len(tname) <= 2 or tname in ('View', 'T', 'V', 'VIEW', 'Any', 'Object'):
        return VIEW
    fq = ctx.resolve(tname, fi.imports, fi.pkg)
    if '.' not in fq:
        return VIEW
    if fq in ABSTRACT:
        return fq
    anc = ctx.classes.ancestors(fq)
    if len(anc) > 1 and VIEW not in anc and ctx.classes.known(fq):
        # a known class that is no View (String, Object, a Kotlin type alias...)
        if anc[-1] in ('java.lang.Object', '') or anc[-1] is None:
            return VIEW
    return fq


def merge_type(ctx, a, b):
    if a == b or b == VIEW:
        return a
    if a == VIEW:
        return b
    if ctx.classes.is_a(a, b):
        return a
    if ctx.classes.is_a(b, a):
        return b
    return a


def enclosing_block(t, pos):
    """(start, end) of the innermost method-like { } block around pos (a block whose opening line has '(')."""
    depth, i = 0, pos
    while i >= 0:
        c = t[i]
        if c == '}':
            depth += 1
        elif c == '{':
            if depth == 0:
                line = t[t.rfind('\n', 0, i) + 1:i]
                if '(' in line or 'fun ' in line or 'init' in line:
                    break
            else:
                depth -= 1
        i -= 1
    if i < 0:
        return 0, len(t)
    depth, j = 0, i
    while j < len(t):
        if t[j] == '{':
            depth += 1
        elif t[j] == '}':
            depth -= 1
            if depth == 0:
                break
        j += 1
    return i, j


def near_layouts(t, s, lays):
    """The layouts (of [(name, pos, ...)], inflated in one file) that a look-up at s finds its view in:
    the one its receiver was inflated from; else the last one inflated before it in its block, with those
    inflated in the other branches of an if/else there; else, when the block inflates some only after the
    look-up, those inflated outside the block. None when nothing tells."""
    b0, b1 = enclosing_block(t, s)
    rm = re.search(r'\b(\w+)\s*(?:\?|!!)?\.\s*findViewById\s*(?:<[^>]*>)?\(\s*[\w.]*$', t[max(0, s - 120):s])
    if rm:
        # the look-up's receiver was inflated from a layout (in this block, else anywhere in the file)
        assign = r'\b%s\s*=\s*[^;=]*?R\s*\.\s*layout\s*\.\s*(\w+)' % rm.group(1)
        v = rm.group(1)
        names = {m.group(1) for m in re.finditer(assign, t[b0:s])}
        sig = t[t.rfind('\n', 0, max(0, b0 - 1)) + 1:b0]
        if not names and not re.search(r'\b%s\s*=[^=]' % v, t[b0:s]):
            names = {m.group(1) for m in re.finditer(assign, t)}  # a field, or a parameter given one layout
            if len(names) > 1 and re.search(r'\b%s\b' % v, sig):
                names = set()
            fm = re.search(r'(\w+)\s*\(([^()]*\b%s\b[^()]*)\)' % v, sig)
            if not names and fm:
                # a parameter: what the same file's callers pass for it
                i = next(k for k, p in enumerate(fm.group(2).split(',')) if v in re.findall(r'\w+', p))
                for cm in re.finditer(r'\b%s\s*\(' % fm.group(1), t):
                    args = rc.split_args(t, cm.end() - 1)[0]
                    if 0 <= i < len(args) and re.match(r'\w+$', args[i].strip()):
                        a = r'\b%s\s*=\s*[^;=]*?R\s*\.\s*layout\s*\.\s*(\w+)' % args[i].strip()
                        # its last assignment before the call (the call may sit in an if block below it)
                        last = [m.group(1) for m in re.finditer(a, t[:cm.start()])][-1:]
                        names |= set(last)
        if names and names <= {l[0] for l in lays}:
            return names
    before = sorted((l for l in lays if b0 <= l[1] <= s), key=lambda l: l[1])
    if before:
        out = {before[-1][0]}
        for a, b in zip(reversed(before[:-1]), reversed(before[1:])):
            if not re.search(r'\belse\b', t[a[1]:b[1]]):
                break
            out.add(a[0])
        return out
    if any(b0 <= l[1] <= b1 for l in lays):
        return {l[0] for l in lays if not b0 <= l[1] <= b1}
    return None


_USED = {}
FRAME_KINDS = ('android.widget.FrameLayout', 'android.widget.LinearLayout', 'android.widget.RelativeLayout')


def unused_by_code(ctx):
    """The binding layouts whose binding class no code outside the binding classes names."""
    if 'x' not in _USED:
        named = set()
        for rel in rc.source_files():
            if '/databinding' not in '/' + os.path.dirname(rel):
                named |= set(re.findall(r'\b([A-Z]\w*Binding)\b', rc.source(rel)[0]))
        _USED['x'] = {v for k, v in ctx.blayout.items() if k.rsplit('.', 1)[-1] not in named}
    return _USED['x']


def analyze_code(refs, ctx, binding_layouts):
    """{layout: {id: type}} for layouts that code inflates without a binding, {layout: root type},
    {layout: 'arrayadapter'|'remote'} and a report of ids left without a layout."""
    by_file = {}
    for r in refs:
        if r[1] in ('id', 'layout') and '/databinding/' not in r[3]:
            by_file.setdefault(r[3], []).append(r)
    file_layouts, file_lookups, roots, kinds = {}, {}, {}, {}
    for rel, rs in by_file.items():
        fi = FileInfo(rel)
        t = fi.text
        lays, looks = [], []
        for r in rs:
            _, s, e = rc.ref_pos(r)
            if s is None:
                continue
            call = rc.enclosing_call(t, s)
            if r[1] == 'layout':
                kind = None
                if call and call[0] == 'ArrayAdapter' and len(call[2]) == 3 and 'R.id' not in call[2][2]:
                    kind = 'arrayadapter'
                elif call and call[0] in ('setDropDownViewResource',) or call and call[0] == 'ArrayAdapter' and len(call[2]) == 2:
                    kind = 'arrayadapter'
                elif call and call[0] == 'RemoteViews':
                    kind = 'remote'
                root_t = None
                if call and call[0] in ('inflate', 'inflateLayout'):
                    rt = lookup_type(fi, t, s, e, ('findViewById',) + tuple(call[1:]))
                    if rt:
                        root_t = resolve_view_type(ctx, fi, rt)
                lays.append((r[2], s, kind, root_t, call[0] if call else None))
            else:
                if r[2].startswith('msg_'):
                    continue
                if call and call[0] in NOT_VIEW_CALLS:
                    continue
                if call and call[0] in ('getTag', 'setTag'):
                    continue
                tn = lookup_type(fi, t, s, e, call) if call else None
                looks.append((r[2], resolve_view_type(ctx, fi, tn), s))
        if lays:
            file_layouts[rel] = (fi, lays)
        if looks:
            file_lookups[rel] = (fi, looks)
    # class hierarchy at file level: file -> files of its subclasses
    cls = ctx.classes
    file_of = {}
    for fq, f in cls.files.items():
        file_of[fq] = f
    sub_files = {}
    for fq, sup in cls.supers.items():
        fsub, fsup = cls.files.get(fq), cls.files.get(sup)
        if fsub and fsup and fsub != fsup:
            a = os.path.relpath(os.path.join(rc.ROOT, fsup), rc.JAVA)
            b = os.path.relpath(os.path.join(rc.ROOT, fsub), rc.JAVA)
            sub_files.setdefault(a, set()).add(b)
    def descendants(f):
        out, stack = set(), [f]
        while stack:
            x = stack.pop()
            for y in sub_files.get(x, ()):
                if y not in out:
                    out.add(y)
                    stack.append(y)
        return out
    binding_ids = set()
    for lay in binding_layouts.values():
        binding_ids |= lay.ids()
    code = {}
    for rel, (fi, lays) in file_layouts.items():
        for name, s, kind, root_t, _ in lays:
            if name in binding_layouts:
                continue
            code.setdefault(name, {})
            if kind:
                kinds[name] = kind
            if root_t and root_t != VIEW:
                roots.setdefault(name, root_t)
    def with_includes(name, seen=()):
        ids = set()
        lay = binding_layouts.get(name)
        if lay is None or name in seen:
            return ids
        for n in lay.root.walk():
            if n.id:
                ids.add(n.id)
            if n.type == 'include':
                ids |= with_includes(n.include, seen + (name,))
        return ids
    view_files = {f for fq, f in cls.files.items() if VIEW in cls.ancestors(fq)}

    def is_view_file(rel):
        return os.path.relpath(os.path.join(rc.JAVA, rel), rc.ROOT) in view_files
    def bound_nodes(names, seen=()):
        for name in names:
            lay = binding_layouts.get(name)
            if lay is None or name in seen:
                continue
            for n in lay.root.walk():
                yield n
                if n.type == 'include':
                    yield from bound_nodes([n.include], seen + (name,))
    unplaced = set()
    for rel, (fi, looks) in file_lookups.items():
        own = [l for l in file_layouts.get(rel, (None, []))[1] if l[0] in code]
        targets_all = [l[0] for l in own]
        # a class's own binding layouts (with their includes) already hold the ids they name
        own_bound = {l[0] for l in file_layouts.get(rel, (None, []))[1] if l[0] in binding_layouts}
        bound_ids = set()
        for f2 in descendants(rel):
            # a base class looks up views in the content view of its subclasses, not in what they inflate
            targets_all += [l[0] for l in file_layouts.get(f2, (None, []))[1]
                            if l[0] in code and l[4] not in ('inflate', 'inflateLayout')]
        for b in own_bound:
            bound_ids |= with_includes(b)
        for rid, typ, s in looks:
            if rid in bound_ids:
                if typ != VIEW:
                    # the binding types it as a plain View, or no code uses the binding: the code's cast
                    # tells what it is
                    for n in bound_nodes(own_bound):
                        if n.id == rid and not n.children and (n.type == VIEW or (
                                n.type in FRAME_KINDS and typ in FRAME_KINDS[1:]  # a frame cast to another kind
                                and n.type != typ and all(b in unused_by_code(ctx) for b in own_bound))):
                            n.type = typ
                continue
            if not own and not targets_all and own_bound:
                # a view that inflates a binding's layout into itself by its R.layout id and also looks
                # up views that the binding class doesn't name (views of an include without id); or a
                # screen whose look-up follows one of its binding layouts (see near_layouts)
                pick = near_layouts(fi.text, s, [l for l in file_layouts[rel][1] if l[0] in own_bound])
                if pick is None and len(own_bound) == 1 and is_view_file(rel):
                    pick = own_bound
                if pick and len(pick) == 1:
                    lay = binding_layouts[next(iter(pick))]
                    if container_kind(ctx, lay.root.type) == 'holds':
                        lay.root.children.append(Node(typ, rid))
                        bound_ids.add(rid)
                        continue
            targets = []
            if len(own) > 1:
                near = near_layouts(fi.text, s, own)
                if near == set():
                    b0, b1 = enclosing_block(fi.text, s)
                    later = {l[0] for l in own if b0 <= l[1] <= b1} - {l[0] for l in own if not b0 <= l[1] <= b1}
                    near = [x for x in targets_all if x not in later]
                targets = list(near or [])
            if not targets:
                targets = targets_all
            if not targets:
                if rid not in binding_ids:
                    unplaced.add(rid)
                continue
            for tg in set(targets):
                cur = code[tg].get(rid)
                code[tg][rid] = typ if cur is None else merge_type(ctx, cur, typ)
    return code, roots, kinds, unplaced


# ---------------------------------------------------------------- writing layout XML
ABSTRACT = {'android.view.ViewGroup': 'FrameLayout', 'android.widget.CompoundButton': 'CheckBox',
            'android.widget.AbsListView': 'ListView', 'android.widget.AdapterView': 'ListView',
            'android.widget.AbsSpinner': 'Spinner', 'android.widget.AbsSeekBar': 'SeekBar',
            'android.widget.AdapterViewAnimator': 'ViewFlipper', 'android.view.SurfaceView': 'SurfaceView',
            'androidx.constraintlayout.widget.ConstraintHelper': 'androidx.constraintlayout.widget.Group',
            'com.scwang.smartrefresh.layout.api.RefreshLayout': 'com.scwang.smartrefresh.layout.SmartRefreshLayout'}
NO_CHILDREN = ('android.widget.AdapterView', 'androidx.recyclerview.widget.RecyclerView',
               'androidx.viewpager2.widget.ViewPager2', 'com.google.android.material.tabs.TabLayout',
               'android.widget.TabWidget')
SINGLE_CHILD = ('android.widget.ScrollView', 'android.widget.HorizontalScrollView',
                'androidx.core.widget.NestedScrollView', 'androidx.swiperefreshlayout.widget.SwipeRefreshLayout')
BUTTON_WORDS = ('btn', 'button', 'confirm', 'cancel', 'cancle', 'ok', 'submit', 'send', 'sure', 'agree', 'retry')


def element_name(fqn):
    for pre in ('android.widget.', 'android.view.', 'android.webkit.'):
        if fqn.startswith(pre) and fqn.count('.') == 2:
            n = fqn[len(pre):]
            return ABSTRACT.get(fqn, n)
    if fqn in ABSTRACT:
        return ABSTRACT[fqn]
    parts = fqn.split('.')
    for i, p in enumerate(parts):
        if p[:1].isupper():
            return '.'.join(parts[:i + 1]) + ''.join('$' + x for x in parts[i + 1:])
    return fqn


def container_kind(ctx, fqn):
    if fqn in ('merge', 'include'):
        return 'holds' if fqn == 'merge' else 'leaf'
    if '.' in ABSTRACT.get(fqn, ''):
        fqn = ABSTRACT[fqn]
    anc = ctx.classes.ancestors(fqn)
    simple = fqn.rsplit('.', 1)[-1]
    if 'android.view.View' not in anc:
        if anc[-1] in ('java.lang.Object', ''):
            return 'leaf'
        s = anc[-1].rsplit('.', 1)[-1].lower()
        if s.endswith(('refreshlayout', 'scrollview')):
            return 'single'
        if any(x in s for x in ('recyclerview', 'listview', 'gridview', 'viewpager', 'banner', 'tablayout', 'indicator')):
            return 'none'
        if s.endswith(('layout', 'group', 'container', 'cardview', 'panel')):
            return 'holds'
        return 'leaf'
    if 'android.view.ViewGroup' not in anc:
        return 'leaf'
    if any(a in anc for a in NO_CHILDREN):
        return 'none'
    if any(a in anc for a in SINGLE_CHILD):
        return 'single'
    return 'holds'


_EXACT = {}
SCROLL_LISTS = ('androidx.recyclerview.widget.RecyclerView', 'android.widget.AbsListView')


def is_refresh(ctx, fqn):
    anc = ctx.classes.ancestors(ABSTRACT.get(fqn, fqn))
    return 'android.view.ViewGroup' in anc and (any(a.rsplit('.', 1)[-1].endswith('RefreshLayout') for a in anc)
                                                or any(takes_child_content(ctx, a) for a in anc))


def refresh_end(ctx, fqn):
    """'Header' or 'Footer': a pull-to-refresh header or footer (a class that implements SmartRefreshLayout's
    RefreshHeader or RefreshFooter), which the refresh layout takes as its first or last child and shows when pulled."""
    import res_place as rp
    for a in ctx.classes.ancestors(fqn) if fqn not in ('merge', 'include') else ():
        m = a in ctx.classes.files and re.search(r'\bclass\s+%s\b[^{]*\bRefresh(Header|Footer)\b' % a.rsplit('.', 1)[-1],
                                                 rp.class_text(ctx, a))
        if m:
            return m.group(1)
    return None


_CONTENT = {}


def takes_child_content(ctx, fqn):
    """A pull-to-refresh frame that takes its content from its child when inflated (mContent = getChildAt(0))."""
    if fqn not in _CONTENT:
        rel = ctx.classes.files.get(fqn)
        t = open(os.path.join(rc.ROOT, rel), encoding='utf-8', errors='replace').read() if rel else ''
        _CONTENT[fqn] = 'onFinishInflate' in t and re.search(r'mContent\s*=\s*getChildAt\(\s*0\s*\)', t) is not None
    return _CONTENT[fqn]


def exact_children(ctx, fqn):
    """N when the view's class refuses to inflate unless it has exactly N children."""
    if fqn not in _EXACT:
        _EXACT[fqn] = 0
        rel = ctx.classes.files.get(fqn)
        if rel:
            t = open(os.path.join(rc.ROOT, rel), encoding='utf-8', errors='replace').read()
            m = re.search(r'(?:childCount|getChildCount\(\)) *!= *(\d)', t)
            if m and 'onFinishInflate' in t:
                _EXACT[fqn] = int(m.group(1))
            elif ('onFinishInflate' in t and 'getChildAt(0)' in t
                  and re.search(r'(?:childCount|getChildCount\(\)) *== *0\)\s*\{?\s*return', t)):
                # its first child is its content: it shows that child by id when asked for the content
                _EXACT[fqn] = 1
    return _EXACT[fqn]


_REQ = {}
REQ_VALUES = {'getDrawable': '@android:drawable/star_big_on', 'getColorStateList': '@android:color/black'}
TA_GET = re.compile(r'(\w+)\s*=\s*\w+\s*\.\s*(getDrawable|getColorStateList)\(\s*(?:R\s*\.\s*styleable\s*\.\s*(\w+)|(\d+))\s*\)')


def required_attrs(ctx, fqn):
    """The app: attributes a custom view can't be inflated without: it reads a drawable or a colour list
    from its styleable into a field and uses that with no null check (a rating bar takes its star size
    from the fill drawable, a text view's colour list goes to setTextColor)."""
    if fqn not in _REQ:
        out = []
        given_st = getattr(ctx, 'given_st', {})
        for c in ctx.classes.ancestors(fqn):
            rel = ctx.classes.files.get(c)
            if not rel:
                continue
            t = open(os.path.join(rc.ROOT, rel), encoding='utf-8', errors='replace').read()
            st = re.search(r'obtainStyledAttributes\([^;]*?R\s*\.\s*styleable\s*\.\s*(\w+)\s*[,)]', t)
            for m in TA_GET.finditer(t):
                field, getter, sname, idx = m.groups()
                attr = None
                if sname:
                    for k in sorted(given_st, key=len, reverse=True):
                        if sname.startswith(k + '_'):
                            attr = sname[len(k) + 1:]
                            break
                elif st and st.group(1) in given_st:
                    attr = {v: k for k, v in given_st[st.group(1)][1].items()}.get(int(idx))
                if not attr or attr.startswith('android_'):
                    continue
                if re.search(r'\b%s\s*[!=]=\s*null|\bnull\s*[!=]=\s*%s\b' % (field, field), t):
                    continue
                if re.search(r'\b%s\s*\.\s*\w+\s*\(|setTextColor\(\s*%s\s*\)' % (field, field), t):
                    out.append(('app:' + attr, REQ_VALUES[getter]))
        _REQ[fqn] = out
    return _REQ[fqn]


def node_attrs(ctx, node):
    """Attributes the layout rules give a view (node.extra: a fragment's class, a drawer's gravity) and
    those its class needs (class_name_attrs, a TabLayout's AppCompat theme)."""
    out = list(getattr(node, 'extra', [])) + class_name_attrs(ctx, node)
    if node.type not in ('include', 'merge') and 'com.google.android.material.tabs.TabLayout' in ctx.classes.ancestors(node.type):
        # code inflates tab layouts with the application's context too, which has no AppCompat theme
        out.append(('android:theme', '@style/AppTheme'))
    return out


def class_name_attrs(ctx, node):
    """A view that reads a class name from its styleable (Class.forName of the string, no null check) and
    looks for the descendant of that class which it casts to an interface of its type bound
    (class V<T extends View & I>): the attribute names the class of such a descendant in the layout."""
    out = []
    for c in ctx.classes.ancestors(node.type):
        rel = ctx.classes.files.get(c)
        if not rel:
            continue
        t = open(os.path.join(rc.ROOT, rel), encoding='utf-8', errors='replace').read()
        bound = re.search(r'\bclass\s+\w+\s*<\s*\w+\s+extends\s+([^>{]*)>', t)
        for m in re.finditer(r'(\w+)\s*=\s*\w+\s*\.\s*getString\(\s*R\s*\.\s*styleable\s*\.\s*(\w+)\s*\)', t):
            field, sname = m.groups()
            if not bound or not re.search(r'Class\s*\.\s*forName\(\s*%s\s*\)' % field, t):
                continue
            attr = next((sname[len(k) + 1:] for k in sorted(getattr(ctx, 'given_st', {}), key=len, reverse=True)
                         if sname.startswith(k + '_')), sname.split('_', 1)[-1])
            ifaces = [x.strip() for x in bound.group(1).split('&')][1:]
            for d in node.walk():
                if d is node or d.type in ('include', 'merge'):
                    continue
                srcs = [ctx.classes.files.get(a) for a in ctx.classes.ancestors(d.type)]
                if any(f and re.search(r'\bclass\s+\w+[^{]*\b(?:%s)\b' % '|'.join(ifaces),
                                       open(os.path.join(rc.ROOT, f), encoding='utf-8', errors='replace').read())
                       for f in srcs if ifaces):
                    out.append(('app:' + attr, d.type))
                    break
    return out


_NUM_PARSE = r'(?:Integer\.(?:parseInt|valueOf)|Long\.(?:parseLong|valueOf))\(\s*'
_TEXT_OF = r'([\w.]+?)(?:\(\))?\.(?:getText\(\)|text)\.toString\(\)(?:\.trim\(\))?'
_numeric_ids = []


def numeric_text_ids():
    """The ids of the views whose text the code parses as a number (Integer.parseInt(v.getText().toString()),
    directly or through a local, or v.text.toString().toInt()): their placeholder text is a number."""
    if _numeric_ids:
        return _numeric_ids[0]
    out = set()
    for rel in rc.source_files():
        t = rc.source(rel)[0]
        if not re.search(r'Integer\.|Long\.|\.to(?:Int|Long)\(', t):
            continue
        views = re.findall(_NUM_PARSE + _TEXT_OF, t) + re.findall(_TEXT_OF + r'\.to(?:Int|Long)\(\)', t)
        for local, v in re.findall(r'(?:String|val|var)\s+(\w+)(?:\s*:\s*String\??)?\s*=\s*' + _TEXT_OF, t):
            if re.search(_NUM_PARSE + re.escape(local) + r'(?:\.trim\(\))?\s*\)|\b' + re.escape(local)
                         + r'(?:\.trim\(\))?\.to(?:Int|Long)\(\)', t):
                views.append(v)
        for v in views:
            name = v.rsplit('.', 1)[-1]
            found = re.findall(r'\b' + re.escape(name) + r'\s*=\s*(?:\([\w.]+\)\s*)?(?:[\w.]+\.)?findViewById'
                               r'(?:<[\w.]+>)?\(\s*' + RREF, t)
            if found:
                out.update(found)
            elif 'inding' in v.rsplit('.', 1)[0]:  # a binding's field: the id it is named after
                out.update({name, snake(name)})
    _numeric_ids.append(out)
    return out


TEXT_CALL = r'(?:setText(?!Color|Size|Appearance|Alignment|Direction|IsSelectable|Locale|ScaleX|Cursor)\w*\s*\(|getText\s*\(|append\s*\(|text\b)'
TEXTS = re.compile(r'(?:\b(\w+)|R\s*\.\s*id\s*\.\s*(\w+)\s*\)\s*\)?)\s*(?:\?|!!)?\s*\.\s*' + TEXT_CALL)
BARE_TEXT = re.compile(r'(?<![\w.])' + TEXT_CALL)
ARG = re.compile(r'[(,]\s*(?:\(\s*[\w.]+\s*\)\s*)?((?:\w+\s*(?:\?|!!)?\s*\.\s*)*)(\w+)\s*(?:!!)?\s*(?=[,)])')
# the calls a view or its id is handed to that give it no text: look-ups, lists, taps, visibility, colours
NO_TEXT_CALL = re.compile(r'(?:find\w*|get\w*|\$|bind\w*|\w*[aA]rrayOf|\w*[lL]istOf|setOf|asList|add|addAll|remove|contains'
                          r'|indexOf|put|equals|\w*[cC]lick|\w*[cC]lick\w*Listener|set(?:Gone|Visible|Visibility|TextColor|Background\w*|Image\w*|Tag'
                          r'|Enabled|Selected|Checked|Alpha)|addRule|startAnimation|clearAnimation|if|when|while|switch|synchronized|return)$')
_given_text = []
_OWN, _VIA, _SHOWN = {}, {}, {}
LOOSE = re.compile(r'[\w)\]]\s*(?:\?|!!)?\s*\.\s*(?:findViewById|\$)\s*(?:<[^<>]*>)?\s*\(\s*(?:[\w.]*R\s*\.\s*)?id\s*\.\s*(\w+)')


def handed(call):
    """A call that may give the view or id it is handed a text (not one of NO_TEXT_CALL, nor a pair of an id
    and what a tap on it does)."""
    return bool(call) and not NO_TEXT_CALL.match(call[0]) and not (
        call[0] == 'Pair' and re.search(r'->|[cC]lick|Callback|Listener', ' '.join(call[2])))


def given_text(ctx):
    """{view: the layouts the code may give it a text in} (a view by id, by a binding's field name, or by the id
    its variable was found by): a text call on it (setText, text, append, getText; a helper's setText(R.id.x,
    ...); a bare one in its apply/with block or on `it` in its let/also block; one on a getter of its file that
    returns it), a data-binding expression
    (TextViewBindingAdapter.setText(this.x)), a function it or its id is handed to (other than a look-up,
    a list, a tap, a visibility or colour call), a list or array of it that a text call takes from.
    A view named in another object (holder.x) counts by every id a variable of that name was found by.
    A file's calls count in the layouts it names (R.layout.x, a binding's class) that hold the view; in every
    layout (None) where it names none that does, or finds the view in another view (one handed to it, a page).
    _OWN: {layout: {id of its view that the files naming it (or a layout including it) look up: the names of their
    variables found by it}}; _VIA: {view: the names by which a text call reached it where it counts in every layout};
    _SHOWN: {layout: the ids of its views whose visibility the files naming it set (binding.x.visibility = ...)}."""
    import res_place as rp
    if _given_text:
        return _given_text[0]
    out, anywhere, own = {}, {}, {}

    def count(t, hit, var, via=None):
        lays = set(re.findall(r'R\s*\.\s*layout\s*\.\s*(\w+)', t)) | {
            ctx.binding_layout(b, {}, '') for b in re.findall(r'\b([A-Z]\w*Binding)\b', t)}
        loose = set(LOOSE.findall(t))  # (found in a view it was handed: of any layout)
        loose |= {v for v, ids in var.items() if ids & loose}
        for i in set(re.findall(r'R\s*\.\s*id\s*\.\s*(\w+)', t)) if via is not None else ():
            for x in set().union(*(layout_ids(ctx, x).get(i, set()) for x in lays)):
                _OWN.setdefault(x, {}).setdefault(i, set()).update(v for v, ids in var.items() if i in ids)
        for m in SETS_SHOWN.finditer(t) if via is not None else ():
            for i in {m.group(1), snake(m.group(1))} | var.get(m.group(1), set()):
                for x in set().union(*(layout_ids(ctx, x).get(i, set()) for x in lays)):
                    _SHOWN.setdefault(x, set()).add(i)
        for n in hit:
            got = set().union(*(layout_ids(ctx, x).get(n, set()) | layout_ids(ctx, x).get(snake(n), set()) for x in lays))
            out.setdefault(n, set()).update(got if got and n not in loose else {None} | lays)
            if not got or n in loose:
                _VIA.setdefault(n, set()).update(via[n] if via is not None else {None})
    for rel in rc.source_files():
        t = rc.source(rel)[0]
        if '/databinding' in '/' + os.path.dirname(rel):
            if rel.endswith('Impl.java'):
                count(t, re.findall(r'[(,]\s*this\s*\.\s*(\w+)\s*[,)]', t), {})
            continue
        var = {}
        for rx in rp.ASSIGN:
            for m in rx.finditer(t):
                v, i = (m.group(2), m.group(1)) if rx is rp.ASSIGN[2] else m.groups()
                var.setdefault(v, set()).add(i)
        for m in re.finditer(r'\b(\w+)\s*(?::\s*[\w.?]+\s*)?=\s*(?:\(\s*[\w.]+\s*\)\s*)?(?:\w+\s*(?:\?|!!)?\s*\.\s*)*(\w+)\s*(?:!!)?\s*(?:;|\n)', t):
            var.setdefault(m.group(1), set()).add(m.group(2))  # another name for a view: x = binding.y
        for m in re.finditer(r'\b(\w+)\s*:\s*[\w.?]+\s*(?:=|by\s+lazy\s*\{)\s*[^;\n=]*?\bR\s*\.\s*id\s*\.\s*(\w+)', t):
            var.setdefault(m.group(1), set()).add(m.group(2))  # val x: TextView =\n find(R.id.y); val x: TextView by lazy {\n
            # findView(R.id.y) } (the profile's counts and remark, ProfilePresenter.kt:314-355: each read its label's word)
        own[rel] = var
        for v, ids in var.items():
            anywhere.setdefault(v, set()).update(ids)
    for rel, var in own.items():
        t = rc.source(rel)[0]
        hit, via = set(), {}

        def add(name, chained):
            for n in {name} | var.get(name, set()) | (anywhere.get(name, set()) if chained else set()):
                via.setdefault(n, set()).add(name)
                if n not in hit:
                    hit.add(n)
                    if n in var:
                        add(n, chained)
        for m in TEXTS.finditer(t):
            add(m.group(1) or m.group(2), bool(m.group(1)) and t[:m.start()].rstrip().endswith('.'))
        for m in re.finditer(r'\b(get[A-Z]\w*)\s*\([^()]*\)\s*(?:\?|!!)?\s*\.\s*' + TEXT_CALL, t):  # its getter's view
            g = re.search(r'\b%s\s*\([^()]*\)[^{};=]*\{\s*return\s+(?:\w+\s*\.\s*)?(\w+)\s*;' % m.group(1), t)
            if g:
                add(g.group(1), False)
        for m in rp.WITHIN.finditer(t):
            if BARE_TEXT.search(t, m.end(), rp._close(t, m.end() - 1)):
                add(m.group(1) or m.group(2), False)
        for m in re.finditer(r'\b(\w+)\s*(?:\?|!!)?\s*\.\s*(?:let|also)\s*\{(?:\s*(\w+)\s*->)?', t):
            if re.search(r'\b%s\s*(?:\?|!!)?\s*\.\s*%s' % (m.group(2) or 'it', TEXT_CALL), t[m.end():rp._close(t, t.index('{', m.start()))]):
                add(m.group(1), False)
        for m in ARG.finditer(t):
            name = m.group(2)
            if name in var or name in anywhere or name in ctx.known_ids or snake(name) in ctx.known_ids:
                if handed(rc.enclosing_call(t, m.start(2))):
                    add(name, bool(m.group(1)))
        for m in re.finditer(r'R\s*\.\s*id\s*\.\s*(\w+)', t):
            if handed(rc.enclosing_call(t, m.start())):
                add(m.group(1), False)
        bags = {}  # a list or array of views or ids: a loop over it, or a line that takes from it, gives text
        for rx in rp.BAG:
            for m in rx.finditer(t):
                if m.group(1):
                    j = m.start(len(m.groups())) if m.group(len(m.groups())) else m.start(2)
                    bags.setdefault(m.group(1), set()).update(rp._items(t[j + 1:rp._close(t, j) - 1]))
        for m in rp.ADDS.finditer(t):
            bags.setdefault(m.group(1), set()).update(rp._items(m.group(2)))
        for name, items in bags.items():
            texted = any(re.search(r'\.\s*' + TEXT_CALL, line) for line in re.findall(r'[^\n]*\b%s\b[^\n]*' % re.escape(name), t))
            for rx in rp.LOOPS:
                for m in rx.finditer(t):
                    if m.group(1) == name:
                        b = re.compile(r'\s*\{').match(t, m.end())
                        body = t[m.end():rp._close(t, b.end() - 1)] if b else t[m.end():t.find(';', m.end()) + 1]
                        texted = texted or bool(re.search(r'\.\s*' + TEXT_CALL, body))
            if texted:
                for i in items:
                    add(i, False)
        count(t, hit, var, via)
    _given_text.append(out)
    return out


_layout_ids = {}


def layout_ids(ctx, name, seen=()):
    """{id: the layouts that hold it}: a layout's views and those of the layouts it includes."""
    if name not in _layout_ids:
        out = {}
        for n in ctx.layouts[name].root.walk() if name in ctx.layouts else ():
            if n.type == 'include' and n.include not in seen:
                for i, where in layout_ids(ctx, n.include, seen + (name,)).items():
                    out.setdefault(i, set()).update(where)
            elif n.id and n.type != 'include':
                out.setdefault(n.id, set()).add(name)
        _layout_ids[name] = out
    return _layout_ids[name]


def static_label(ctx, node, anc, layout):
    """A TextView that no code gives a text in this layout (given_text), of a class that sets none itself, carries
    the label the layout would: one made from its id. A text from code the scan can't tie to a layout counts where
    the layout's own files don't look the view up, or reached it by a name they give it (the guide's title is looked
    up by the guide, and ~130 other files' texts reached a view named title by other names). A list's empty view
    (an id with the word empty) whose visibility the layout's own files set, giving it no text there, carries it too."""
    if {'android.widget.EditText', 'android.widget.Chronometer', 'android.widget.TextClock'} & set(anc):
        return False
    import res_place as rp
    if any(a in ctx.classes.files and re.search(r'(?<![\w.])(?:setText\w*\s*\(|text\s*=)|\bsuper\s*\.\s*setText',
                                                rp.class_text(ctx, a)) for a in anc[:anc.index('android.widget.TextView')]):
        return False
    ids = {node.id, re.sub(r'_(\w)', lambda m: m.group(1).upper(), node.id)}
    where = set().union(*(given_text(ctx).get(i, set()) for i in ids))
    if layout not in where and 'empty' in rc.words(node.id) and ids & _SHOWN.get(layout, set()):
        return True  # a list's empty view its layout's code shows and hides, giving it no text there, says so
        # (FamilyRankChildFragment.kt:93,201 mBinding.empty.visibility = emptyView(): whatever a text call elsewhere
        # on a name empty, a boolean at InviteUserSearchUI.java:369, leaves unsure)
    own = _OWN.get(layout, {}).get(node.id)
    return layout not in where and (None not in where or own is not None and not set().union(
        *(_VIA.get(i, set()) for i in ids)) & (own | {None}))


CHECK_WORDS = ('checkbox', 'check', 'box', 'cb', 'rb', 'radio', 'switch', 'toggle')
TYPE_WORDS = ('btn', 'button', 'tv', 'text', 'view', 'iv', 'layout', 'bt', 'label', 'title', '')


def button_text(ctx, node, layout):
    if getattr(node, 'label', None):
        return node.label  # (a menu's row's label: label_menu_rows)
    if not node.id or node.type in ('include', 'merge'):
        return None
    anc = ctx.classes.ancestors(node.type)
    if 'android.widget.TextView' in anc and node.id in numeric_text_ids():
        # a count the code reads back: a number, and none in a field the user fills
        return None if 'android.widget.EditText' in anc else '1'
    w = rc.words(node.id)
    checkable = 'android.widget.CompoundButton' in anc  # a check box, radio button or switch: its label
    if 'android.widget.TextView' not in anc:
        return None
    if not checkable and not any(x in w for x in BUTTON_WORDS) and not static_label(ctx, node, anc, layout):
        return None
    ws = [x for x in w if x not in ('btn', 'button', 'tv', 'text', 'view', 'iv', 'layout')
          + (CHECK_WORDS if checkable else ())] or w
    if all(x.rstrip('0123456789') in TYPE_WORDS + (CHECK_WORDS if checkable else ()) for x in ws) or ws[-1] in ('spacer', 'header'):
        return None  # an id that names only a view's type and a number (textView22), or a title alone, says nothing; a
        # spacer shows none, nor a header (the common header's id: a frame of views the code pads, v5_common_header)
    n = 3 if ws[-1].isdigit() else 2  # a number tells one of a row apart: it keeps two words before it
    s = ' '.join(ws[-n:])
    return s[:1].upper() + s[1:]


DIALOG_MIN = '280dp'  # a dialog's smallest width (and height, when it holds a list): its window wraps its content
HEADER_BAND = ('<?xml version="1.0" encoding="utf-8"?>\n<layer-list xmlns:android="http://schemas.android.com/apk/res/android">\n'
               '  <item android:gravity="top" android:height="48dp" android:drawable="@android:color/background_dark"/>\n'
               '</layer-list>\n')  # dark under the header's row (common_header: back, title, the right-hand buttons)


WHITE = r'Color\s*\.\s*WHITE|R\s*\.\s*color\s*\.\s*white\b|"#(?:FF)?FFFFFF"|0x[fF]{8}\b'
_white_text = set()  # the dialog layouts whose dialog colours texts white: a dark background
FULL_WINDOW = re.compile(r'setLayout\s*\(\s*[^,;]*,\s*(?:[\w.]*MATCH_PARENT|-1)\s*\)|\bheight\s*=\s*(?:[\w.]*MATCH_PARENT|-1)\b'
                         r'|R\s*\.\s*style\s*\.\s*\w*(?:Full[Ss]creen|NoTitleBar)')  # a dialog's window made full-screen
_wrapped = set()  # the dialog layouts whose window wraps them (no code makes it full-screen): as high as their content
_white_title = set()  # the layouts of screens that colour the header's title white: a dark band under the header


def dialog_layouts(ctx):
    """The layouts that a dialog (a Dialog or DialogFragment) names in its file; those of a dialog that colours
    texts white (setTextColor(Color.WHITE), or through a constant of that colour) go into _white_text."""
    out, full, rels = set(), set(), set()
    for fqn, rel in ctx.classes.files.items():
        anc = ctx.classes.ancestors(fqn)
        if 'android.app.Dialog' not in anc and 'androidx.fragment.app.DialogFragment' not in anc:
            continue
        t = open(os.path.join(rc.ROOT, rel), encoding='utf-8', errors='replace').read()
        names = set(re.findall(r'R\s*\.\s*layout\s*\.\s*(\w+)', t)) | {
            ctx.binding_layout(b, {}, '') for b in re.findall(r'\b([A-Z]\w*Binding)\s*\.\s*inflate\s*\(', t)}
        out |= names
        rels.add(os.path.relpath(os.path.join(rc.ROOT, rel), rc.JAVA))
        if FULL_WINDOW.search(t):  # (WithdrawBindPhoneDialog.kt:40 setLayout(MATCH_PARENT, MATCH_PARENT),
            full |= names  # MyOrnamentDialog.java:212 lp.height = MATCH_PARENT: the window fills the screen)
        white = [WHITE] + [r'\b%s\b' % c for c in re.findall(r'\b(\w+)\s*=\s*(?:Color\s*\.\s*parseColor\s*\(\s*)?(?:%s)' % WHITE, t)]
        if any(re.search('|'.join(white), a) for a in re.findall(r'\.\s*setTextColor\s*\(([^;\n]*)', t)):
            _white_text.update(names)
    light, other, shared = set(), set(), set()  # (a layout also named where the title keeps its colour gets none)
    for rel in rc.source_files():
        t = rc.source(rel)[0]
        if rel not in rels and '/databinding/' not in rel and not re.search(r'(?:^|/)R(?:\.\d+)?\.java$', rel):
            shared.update(re.findall(r'R\s*\.\s*layout\s*\.\s*(\w+)', t))  # (an activity's too: LuckActivity)
        if re.search(r'\binitHeader\b|getTitleText\(\)|\btitleText\b', t):
            (light if re.search(r'(?:getTitleText\(\)|titleText)\s*\.\s*(?:setTextColor\s*\(|textColor\s*=)\s*[^;\n]*(?:%s)'
                                % WHITE, t) else other).update(re.findall(r'R\s*\.\s*layout\s*\.\s*(\w+)', t))
    _white_title.update(light - other)
    _wrapped.update(out - full - shared)  # (MomentAddDialog.java:19-20: a floating window, its content's height)
    return out


STATE_WORDS = {'empty', 'loading', 'error'}  # the views a list shows in its place while it has no rows
_LAYERED = None


def layered_pieces(ctx):
    """The layouts a view that lays its children over each other (a RelativeLayout, a FrameLayout) inflates into
    itself (res_place.into_itself): the list's empty, loading and error views there lie over the list."""
    global _LAYERED
    if _LAYERED is None:
        _LAYERED = set()
        import res_place as rp
        for fqn in ctx.classes.files:
            anc = ctx.classes.ancestors(fqn)
            if 'android.widget.RelativeLayout' not in anc and 'android.widget.FrameLayout' not in anc:
                continue
            _LAYERED.update(rp.into_itself(ctx, fqn))
    return _LAYERED


def render(ctx, lay, stub_layout, root_height):
    import res_place as rp  # where the views go and how big they are
    ctx.rendering = lay.name  # (the band's order: the files naming it look its views up: res_place.looked_up_first)
    if rp.keeps_own_size(ctx, lay, is_refresh):
        root_height = 'wrap_content'  # a custom view's content
    if rp.is_strip(ctx, lay.root):
        root_height = rp.TAP  # a tab strip the code adds to a container (res_place.is_strip)
    uses_app = [False]
    out = ['<?xml version="1.0" encoding="utf-8"?>\n']

    def attrs_of(node, is_root, parent_kind, parent_type, prev_id):
        parent_type, in_row = parent_type if isinstance(parent_type, tuple) else (parent_type, False)
        a = []
        if node.type == 'include':
            a.append(('layout', '@layout/' + node.include))
            if node.id:
                a.append(('android:id', '@+id/' + node.id))
            placed = place.get(id(node))
            if not is_root and (placed or parent_type in ('rel', 'cons')):  # its place counts only with a size
                a += [('android:layout_width', placed and placed[0] or ('wrap_content' if in_row else 'match_parent')),
                      ('android:layout_height', placed and placed[1] or 'wrap_content')]
                a += position(node, is_root, parent_type, in_row, prev_id, placed)
            return a
        if node.id or getattr(node, 'place_id', None):
            a.append(('android:id', '@+id/' + (node.id or node.place_id)))
        if node.tag:
            a.append(('android:tag', node.tag))
        if node.type == 'merge':
            return a
        for k, v in required_attrs(ctx, node.type) + node_attrs(ctx, node):
            uses_app[0] = True
            a.append((k, v))
        kind = container_kind(ctx, node.type)
        placed = place.get(id(node))
        if is_root:
            a.append(('android:layout_width', 'wrap_content' if tab or lay.name in rp.across_items() or lay.name in rp.float_contents(ctx) else 'match_parent'))
            a.append(('android:layout_height', 'wrap_content' if lay.name in _wrapped and getattr(lay, 'dialog', False)
                      and root_height == 'match_parent' else root_height))  # (a dialog's window wraps it: dialog_layouts)
            if getattr(lay, 'dialog', False) and root_height == 'match_parent':
                # a dialog's window wraps its content: its views get a dialog's width, its main list room; the
                # window is see-through, so the layout has a background (an effect's layer none)
                a += [('android:minWidth', DIALOG_MIN)] + (
                    [('android:minHeight', DIALOG_MIN)] if rp.holds_main(ctx, lay, is_refresh) or any(
                        len(p) > 3 and p[3] for p in place.values()) else []) + (  # (or a main the rule gave the room)
                    [('android:background', '?android:attr/colorBackground')] + (  # (white texts: a dark one)
                        [('android:theme', '@style/ThemeOverlay.AppCompat.Dark')] if lay.name in _white_text else [])
                    if not set(rc.words(lay.name)) & rp.OVERLAY_WORDS
                    and not any(k == 'android:background' for k, _ in node_attrs(ctx, node)) else [])
            elif lay.name in _white_title and lay.root.children and lay.root.children[0].id == 'v5_common_header' \
                    and not any(k == 'android:background' for k, _ in node_attrs(ctx, node)):
                rp.PENDING['place_header_band'] = HEADER_BAND  # the title the code colours white lies on it
                a.append(('android:background', '@drawable/place_header_band'))
            elif getattr(lay, 'tapped', False):  # a part the code taps where it is included
                a += [('android:minWidth', rp.TAP), ('android:minHeight', rp.TAP)]
        else:
            w, h, extra = rp.sizes(ctx, lay, node, kind, 'match_parent' if kind != 'leaf' and not in_row and not tab
                                   and id(node) not in cell else 'wrap_content', 'wrap_content', parent_of.get(id(node)))
            if placed:
                w, h = placed[0] or w, placed[1] or h
            field = bool({'android.widget.EditText', 'android.widget.AbsSeekBar'} & set(ctx.classes.ancestors(node.type))) or rp.holds_field(ctx, node)  # (a slider too)
            if in_row and not getattr(node, 'fills_stub', False) and (w == 'match_parent' or field and w == 'wrap_content'):  # a text field in a row (or a view
                # holding one): wide enough to type in and for its hint, the room the rest leave
                weight = field and 'android.widget.LinearLayout' in ctx.classes.ancestors(parent_of[id(node)].type)  # (a weight counts there)
                wide = '%ddp' % rp.field_width(ctx, node, lay.name) if field else '160dp'
                fills = getattr(node, 'fills_row', False)  # (held between its row's views: res_place.field_row)
                w = '0dp' if weight or fills and parent_type == 'cons' else 'match_parent' if field and (fills or rp.holds_field(ctx, parent_of[id(node)])) else wide if field else 'wrap_content'  # (a field as wide as its hint pushed the views after it out; one in its row's frame fills it)
                extra = [x for x in extra if x[0] != 'android:minWidth'] + [('android:minWidth', wide)] + (
                    [('android:layout_weight', '1')] if weight else [])
            if getattr(node, 'share', False) and in_row:  # (a share of its row: nest_stem_parts)
                w, extra = '0dp', [x for x in extra if x[0] != 'android:minWidth'] + [('android:layout_weight', '1')]
            if w == 'match_parent' and lay.name in rp.float_contents(ctx):  # (a float's own content: its content's size)
                w = 'wrap_content'
            a.append(('android:layout_width', w))
            a.append(('android:layout_height', h))
            a += extra
            if in_row and reads_as_label(ctx, node) and reads_as_label(ctx, left.get(id(node))):  # texts side by side in a row read
                a.append(('android:layout_marginStart', '8dp'))  # as one without a gap (SendGiftDialog's sort texts, the gift panel's coins and count)
        anc = ctx.classes.ancestors(node.type)
        if ('android.widget.LinearLayout' in anc or 'androidx.appcompat.widget.LinearLayoutCompat' in anc) and node.children:
            a.append(('android:orientation', 'horizontal' if id(node) in rows else 'vertical'))
            if id(node) in rows:  # (a text beside a field would sink to the field's baseline, below the row)
                a.append(('android:baselineAligned', 'false'))
        if node.type == 'androidx.constraintlayout.widget.Guideline':
            uses_app[0] = True
            end = set(rc.words(node.id or '')) & {'bottom', 'end', 'right'}  # a guideline named for the end sits there
            a += [('android:orientation', 'horizontal'), ('app:layout_constraintGuide_' + ('end' if end else 'begin'), '0dp')]
        if node.type == 'android.view.ViewStub':
            a.append(('android:layout', '@layout/' + stub_layout(node)[0]))
            if stub_layout(node)[1]:
                a.append(('android:inflatedId', '@+id/' + stub_layout(node)[1]))
        txt = button_text(ctx, node, lay.name)
        if txt and not any(k == 'android:text' for k, _ in getattr(node, 'extra', [])):  # (or its row's label: tapped_labels)
            a.append(('android:text', txt))
        if (in_row or over_row(node)) and bar and 'android.widget.TextView' in anc and 'android.widget.EditText' not in anc:
            a.append(('android:maxLines', '1'))  # a text squeezed in a bar's row keeps the bar's height
            a += [('android:ellipsize', 'end')] * over_row(node)  # (a name its seat caps shows it is cut)
        elif (tab or id(node) in cell) and 'android.widget.TextView' in anc:  # a tab's label: the room its tab layout
            # gives (a share of its row, or all it needs in one that scrolls); four of a view's own tabs fit in a window's
            # row (TabView in the header's, HeaderViewUtils.java:57)
            high = any(k == 'android:minHeight' for k, _ in a)  # (a tapped label is a tap high already)
            share = tab and __import__('res_room2').tab_share(ctx, lay.name)  # (a strip's share of a window's row)
            a += [('android:maxWidth', share or '72dp')] * bool(share or id(node) in cell or lay.name in rp.pieces(ctx)) + [
                ('android:maxLines', '2'), ('android:ellipsize', 'end')] + ([  # a tab's own label: apart from its
                ('android:paddingHorizontal', '2dp' if share else '12dp')] + [('android:textSize', '11sp')] * bool(share)
                + [('android:minHeight', rp.TAP)] * (not high) + [  # neighbours' labels, level with the strip's indicator
                ('android:gravity', 'center')]) * bool(tab)
        return a + position(node, is_root, parent_type, in_row, prev_id, placed)

    def over_row(node):
        """A text in a frame of views laid over one another (an id-less FrameLayout, res_seats.copied_texts' box of
        NobleIconNameView's name and, in the shimmer frame, its copy) in a row lies in that row: nested, the name lost
        the bar's one line, wrapped, and a 72dp seat (InterestSeatContainerView.kt:53-54) showed its first word."""
        p, boxed = parent_of.get(id(node)), False
        while p is not None and id(p) not in rows and p.type not in ('include', 'merge') and \
                'android.widget.FrameLayout' in [p.type] + ctx.classes.ancestors(p.type):
            boxed, p = boxed or p.type == 'android.widget.FrameLayout' and not p.id, parent_of.get(id(p))
        return boxed and p is not None and id(p) in rows

    def position(node, is_root, parent_type, in_row, prev_id, placed):
        a = []
        if placed:
            uses_app[0] = uses_app[0] or any(k.startswith('app:') for k, _ in placed[2])
            a += placed[2]
        elif id(node) in cell:
            a += cell[id(node)]
        elif not is_root and parent_type:
            if parent_type == 'rel' and isinstance(prev_id, tuple):  # a bar's right-hand view: at its end
                a.append(('android:layout_toStartOf', '@id/' + prev_id[0]) if prev_id[0]
                         else ('android:layout_alignParentEnd', 'true'))
            elif parent_type == 'rel' and prev_id:
                a.append(('android:layout_toEndOf' if in_row else 'android:layout_below', '@id/' + prev_id))
            elif parent_type == 'cons' and node.type != 'androidx.constraintlayout.widget.Guideline' and in_row:
                uses_app[0] = True
                a.append(('app:layout_constraintTop_toTopOf', 'parent'))
                a.append(('app:layout_constraintStart_toEndOf', '@id/' + prev_id) if prev_id
                         else ('app:layout_constraintStart_toStartOf', 'parent'))
            elif parent_type == 'cons' and node.type != 'androidx.constraintlayout.widget.Guideline':
                uses_app[0] = True
                if prev_id:
                    a.append(('app:layout_constraintTop_toBottomOf', '@id/' + prev_id))
                else:
                    a.append(('app:layout_constraintTop_toTopOf', 'parent'))
                a.append(('app:layout_constraintStart_toStartOf', 'parent'))
        return a

    def parent_type(node):
        anc = ctx.classes.ancestors(node.type) if node.type not in ('merge', 'include') else []
        if 'android.widget.RelativeLayout' in anc:
            return 'rel'
        if 'androidx.constraintlayout.widget.ConstraintLayout' in anc:
            return 'cons'
        return None

    body = []
    place = {}  # id(view) -> (width, height, positional attributes[, fills]): see res_place.arrange
    parent_of = {}  # id(view) -> the container it is written in
    left = {}  # id(view) -> the view written before it in its container
    bar = (rp.is_bar_layout(lay.name) or lay.name in rp.bar_pieces(ctx) or rp.spaced_in_row(ctx, lay)) and root_height == 'wrap_content'
    tab = root_height == 'wrap_content' and (re.search(r'custom\w*tab', lay.name) or lay.name in __import__(
        'res_room2').tab_views(ctx))  # a tab's content (also one a tab strip's createTabView inflates): as wide as its views
    rows = {id(lay.root)} if bar else set()  # bars: a row
    rows.update(id(n) for n in lay.root.walk() if getattr(n, 'row', False))  # a tapped row and its label
    # (nest_named_parts), a dialog's buttons (action_rows)
    rp.icon_field_row(ctx, lay, rows)  # (a search box: its icons and field in one row)
    if root_height == 'wrap_content' and rp.is_item_layout(lay.name):
        rows.add(id(lay.root))  # a list's item: a row, its texts first, a name first of them
        lay.root.children.sort(key=lambda c: (c.type in ('merge', 'include') or container_kind(ctx, c.type) != 'leaf'
                                              or 'android.widget.TextView' not in ctx.classes.ancestors(c.type),
                                              'name' not in rc.words(c.id or '')))
        rp.stack_cell(ctx, lay, lambda c: container_kind(ctx, c.type), place, rows)  # (a cell of a grid: stacked)
    rp.drawn_past(ctx, lay, place)  # (a view the code draws past its parent's bounds: at its middle)
    rp.page_merged(ctx, lay, place)  # (a merge into a fragment's RelativeLayout: header, main view, the rest)
    rp.seat_merged(ctx, lay, place)  # (a merge seat into a seat view's RelativeLayout: stacked in its cell)
    rp.seat_cell(ctx, lay, place)  # (a seat view's own seat layout: stacked in its cell)
    rp.piece_widths(ctx, lay, place)  # (a piece the code taps as a whole: as wide as its views)
    __import__('res_room2').tab_dot(ctx, lay, place)  # (a shared tab's red dot: on its label's corner)
    __import__('res_podium').podium_entries(ctx, lay, place, rows)  # (a ranking's top three: side by side)
    # a fragment's page, a custom view's content (not also a dialog's, a window of its own): no band
    banded = [True] if lay.name in rp.pages(ctx) and not getattr(lay, 'dialog', False) else []
    cell = {}  # a tab (a bar's cell) of images and texts: its images (an icon, its animated variants, one shown at
    # a time) in one box at the top, its texts in one place below it, a badge on the box's corner: id(view) -> place
    # (a tab's parts that the code shows one at a time, each holding its own views: each a cell, all at the top)
    parts = [lay.root] + [c for c in lay.root.children if c.children and parent_type(c) == 'rel'] \
        if root_height == 'wrap_content' and 'tab' in rc.words(lay.name) and parent_type(lay.root) == 'rel' \
        and id(lay.root) not in rows else []
    for part in parts:
        icons = [c for c in part.children if c.id and container_kind(ctx, c.type) == 'leaf' and 'android.widget.ImageView'
                 in ctx.classes.ancestors(c.type)]
        for c in part.children if icons else []:
            box, mid = '@+id/' + icons[0].id, ('android:layout_centerHorizontal', 'true')
            if c in icons:
                cell[id(c)] = [('android:layout_alignParentTop', 'true'), mid]
            elif container_kind(ctx, c.type) == 'leaf' and 'android.widget.TextView' in ctx.classes.ancestors(c.type):
                cell[id(c)] = [('android:layout_below', box), mid]
            elif set(rc.words(c.id or '')) & {'badge', 'dot', 'red'}:
                cell[id(c)] = [('android:layout_alignTop', box), ('android:layout_alignEnd', box)]
                part.children = [x for x in part.children if x is not c] + [c]  # drawn over the box
        if part is not lay.root and icons:
            cell[id(part)] = [('android:layout_alignParentTop', 'true'), ('android:layout_centerHorizontal', 'true')]

    def emit(node, depth, is_root, ptype):
        kind = container_kind(ctx, node.type)
        children = list(node.children)
        for r in list(children):
            # a refresh layout without children refreshes the one list beside it: that list is its content
            if r.children or r.type in ('merge', 'include') or not is_refresh(ctx, r.type):
                continue
            lists = [c for c in children if c is not r and not c.children and c.type not in ('merge', 'include')
                     and any(x in ctx.classes.ancestors(c.type) for x in SCROLL_LISTS)]
            if len(lists) == 1:
                children.remove(lists[0])
                r.children = [lists[0]]
        refresh = [r for r in children if r.type not in ('merge', 'include') and is_refresh(ctx, r.type)]
        ends = {id(c): refresh_end(ctx, c.type) for c in children} if len(refresh) == 1 else {}
        if any(ends.values()):  # the pull-to-refresh header and footer beside it are its own, around its content
            refresh[0].children = [c for c in children if ends[id(c)] == 'Header'] + refresh[0].children + [
                c for c in children if ends[id(c)] == 'Footer']
            children = [c for c in children if not ends[id(c)]]
        i = 0
        while i < len(children):
            # a view that wants exactly N children when inflated takes in the siblings after it
            want = exact_children(ctx, children[i].type) - len(children[i].children)
            if want > 0 and i + 1 < len(children):
                children[i].children = children[i].children + children[i + 1:i + 1 + want]
                del children[i + 1:i + 1 + want]
            i += 1
        wrapper = None
        states = []  # a list's empty, loading and error views that its own view lays over it
        if is_root and kind == 'holds' and lay.name in layered_pieces(ctx):
            rank = {id(c): rp.main_rank(ctx, c, container_kind(ctx, c.type), is_refresh) for c in children}
            states = [c for c in children if c.id and set(rc.words(c.id)) & STATE_WORDS and rank[id(c)] is None] \
                if any(r is not None and r <= 2 for r in rank.values()) else []  # (beside a list, pager or its frame)
        if is_root and root_height == 'match_parent' and node.type != 'merge' or len(place.get(id(node), ())) > 3:
            if kind == 'holds':
                children = rp.arrange(ctx, node, [c for c in children if c not in states], lambda c: container_kind(
                    ctx, c.type), place, is_refresh, rows, lay.databinding, banded)
                for c in children if is_root and lay.name in _wrapped and getattr(lay, 'dialog', False) else ():
                    if c.id == 'place_scroll' and place.get(id(c), ())[1:2] == ('match_parent',):  # so does its band (a
                        # RelativeLayout gives a match_parent child all its room: MomentAddDialog filled the window)
                        place[id(c)] = (place[id(c)][0], 'wrap_content') + place[id(c)][2:]
        main = next((c for c in children if len(place.get(id(c), ())) > 3 and place[id(c)][3]), None) if states else None
        if main is not None:  # in the list's place, the list filling it, they over it in its middle
            box = Node('android.widget.FrameLayout')
            box.children = [main] + states
            place[id(box)] = place[id(main)][:3]
            place[id(main)] = ('match_parent', 'match_parent', [], True)
            for c in states:
                place[id(c)] = (None, None, [('android:layout_gravity', 'center')])
            children = [box if c is main else c for c in children]
        elif states:
            children = children + states
        if is_root and (bar and not rp.is_item_layout(lay.name) or root_height == 'wrap_content' and  # a bar or a list's
                        rp.is_item_layout(lay.name) and id(node) in rows):  # row wider than a window (also a bar's item
            # layout, GameRankBottomView.kt:51's item_game_rank_bottom): in lines
            children = rp.wrap_row(ctx, node, children, lambda c: container_kind(ctx, c.type), place, rows, lay.databinding)
            rp.button_ends_line(ctx, lay, node, children, place)  # (its tapped button at its end, its texts the room left)
        content = [c for c in children if not refresh_end(ctx, c.type)]  # (a refresh layout's header and footer aside)
        if is_refresh(ctx, node.type) and len(content) > 1:  # it lays out one content: its views in one box, as a window's
            box = Node('androidx.constraintlayout.widget.ConstraintLayout')
            box.children, content = content, [box]
            place[id(box)] = ('match_parent', 'match_parent', [], True)
            children = [c for c in children if refresh_end(ctx, c.type) == 'Header'] + content + [
                c for c in children if refresh_end(ctx, c.type) == 'Footer']
        if (kind == 'single' or is_refresh(ctx, node.type)) and len(content) == 1 and len(place.get(id(node), ())) > 3 \
                and id(content[0]) not in place:
            place[id(content[0])] = ('match_parent', 'match_parent', [], True)  # a filling frame's content fills it
        if children and kind == 'single' and not getattr(node, 'column', False):
            wrapper = Node('android.widget.LinearLayout')
            wrapper.children = children
            children = [wrapper]
        elif children and kind in ('none', 'leaf'):
            lay.dropped = getattr(lay, 'dropped', 0) + len(children)
            children = []
        return node, children, kind

    def write(node, depth, is_root, ptype, prev_id):
        node_, children, kind = emit(node, depth, is_root, ptype)
        tag = 'include' if node.type == 'include' else ('merge' if node.type == 'merge' else element_name(node.type))
        a = attrs_of(node, is_root, kind, ptype, prev_id)
        if '$' in tag:
            a = [('class', tag)] + a
            tag = 'view'
        ind = '  ' * depth
        idx = len(body)
        body.append(None)
        if children:
            my_ptype = (parent_type(node), id(node) in rows)
            parent_of.update((id(c), node) for c in children)
            left.update((id(b), x) for x, b in zip(children, children[1:]))
            prev = None
            # a bar's views named for its right side sit at its end, the last one outermost
            ends = [c for c in children if c.id and 'right' in rc.words(c.id)] \
                if my_ptype == ('rel', True) and is_root and rp.is_bar_layout(lay.name) else []
            if not ends:  # (a text field takes the room the row's other views leave)
                rp.field_row(ctx, lay.name, children, my_ptype, place, parent_of.get(id(node)))
            for c in children:
                if c in ends:
                    k = ends.index(c)
                    write(c, depth + 1, False, my_ptype, (ends[k + 1].id if k + 1 < len(ends) else None,))
                    continue
                if not c.id and my_ptype[0] in ('rel', 'cons') and c.type not in ('include', 'merge') and c is not children[-1] \
                        and not getattr(c, 'synthetic', False):
                    c.place_id = 'place_view_%d' % len(body)  # (one without an id, a binding's tagged part: the next view follows it)
                write(c, depth + 1, False, my_ptype, prev)
                if (c.id or getattr(c, 'place_id', None)) and c.type not in (
                        'androidx.constraintlayout.widget.Guideline', 'android.view.ViewStub') and (
                        c.type != 'include' or my_ptype[0] in ('rel', 'cons')):
                    prev = c.id or c.place_id  # a (horizontal) guideline has no end for the next view to follow, a stub's
                    # id leaves with it when it inflates
        head_attrs = a
        if is_root:
            ns = [('xmlns:android', ANDROID)]
            if uses_app[0]:
                ns.append(('xmlns:app', 'http://schemas.android.com/apk/res-auto'))
            head_attrs = ns + a
        astr = ''.join(' %s="%s"' % (k, rc.xml_escape(v)) for k, v in head_attrs)
        if children:
            body[idx] = '%s<%s%s>\n' % (ind, tag, astr)
            body.append('%s</%s>\n' % (ind, tag))
        else:
            body[idx] = '%s<%s%s/>\n' % (ind, tag, astr)

    write(lay.root, 0, True, None, None)
    return ''.join(out + body)


def inline_tagged(layouts):
    """An include that data binding finds by a binding_N tag can't carry the tag: put a copy of the
    included layout's views in its place, the copy's root holding the tag."""
    import copy
    for lay in layouts.values():
        for node in list(lay.root.walk()):
            for i, c in enumerate(node.children):
                if c.type == 'include' and c.tag and c.include in layouts:
                    src = layouts[c.include].root
                    if src.type == 'merge':
                        continue
                    dup = copy.deepcopy(src)
                    dup.tag = c.tag
                    if src.tag and src.tag.startswith('layout/'):
                        dup.tag = c.tag
                    node.children[i] = dup


def cut_view_cycles(layouts, ctx):
    """A custom view whose class, through the layouts it inflates and the classes it creates, comes back to
    inflating the layout it stands in would recurse without end: such views are left out of that layout."""
    lay_re, new_re = re.compile(r'R\.layout\.(\w+)'), re.compile(r'\bnew\s+([A-Z]\w*)\s*\(|\b([A-Z]\w*)\s*\(\s*(?:context|ctx|getContext\(\))')
    edges = {}

    def out(fqn):
        if fqn not in edges:
            ls, cs = set(), set()
            rel = ctx.classes.files.get(fqn)
            if rel:
                try:
                    src = open(os.path.join(rc.ROOT, rel), encoding='utf-8', errors='replace').read()
                except OSError:
                    src = ''
                ls = set(lay_re.findall(src))
                for m in new_re.finditer(src):
                    for g in ctx.classes.simple.get(m.group(1) or m.group(2), ()):
                        if 'android.view.View' in ctx.classes.ancestors(g):  # a view it creates (not a holder or dialog)
                            cs.add(g)
            sup = ctx.classes.supers.get(fqn)
            if sup:
                cs.add(sup)
            edges[fqn] = (ls, cs)
        return edges[fqn]

    reach_memo = {}

    def reach(fqn):
        if fqn not in reach_memo:
            seen_c, seen_l, todo = {fqn}, set(), [fqn]
            while todo:
                c = todo.pop()
                ls, cs = out(c)
                for l in ls:
                    if l in layouts and l not in seen_l:
                        seen_l.add(l)
                        for n in layouts[l].root.walk():
                            if n.type not in seen_c and n.type in ctx.classes.files:
                                seen_c.add(n.type)
                                todo.append(n.type)
                for d in cs:
                    if d not in seen_c:
                        seen_c.add(d)
                        todo.append(d)
            reach_memo[fqn] = seen_l
        return reach_memo[fqn]

    cut = []
    for name, lay in layouts.items():
        for n in list(lay.root.walk()):
            for c in list(n.children):
                if c.type in ctx.classes.files and name in reach(c.type):
                    n.children.remove(c)
                    cut.append('%s in %s' % (c.type, name))
    return cut


def code_layout_files(refs, layouts):
    """{source file: the layouts of `layouts` that it names}, binding classes left out."""
    files = {}
    for r in refs:
        if r[1] == 'layout' and r[2] in layouts and '/databinding/' not in r[3]:
            files.setdefault(r[3], set()).add(r[2])
    return files


def nest_moved_views(refs, layouts, ctx):
    """A view that code moves into a container of the same layout (container.addView(view), both found
    by id) sits in that container: addView throws for a view that still has another parent, and the
    code empties the container (removeAllViews) before it adds them again."""
    files = code_layout_files(refs, layouts)
    find = re.compile(r'\b(\w+)\s*=\s*(?:\(\s*[\w.]+\s*\)\s*)?(?:\w+\s*(?:\?|!!)?\.\s*)?(?:findViewById|\$)(?:<[^>]*>)?\(\s*'
                      r'(?:[\w.]*R\s*\.\s*)?id\s*\.\s*(\w+)\s*\)')
    add = re.compile(r'\b(\w+)\s*(?:\?|!!)?\.\s*addView\(\s*(\w+)\s*[,)]')
    inner = re.compile(r'\b(\w+)\s*(?:\?|!!)?\.\s*(?:(?:getCurrentView\(\)|currentView)\s*(?:\?|!!)?\.\s*)?'
                       r'findViewById(?:<[^>]*>)?\(\s*(?:[\w.]*R\s*\.\s*)?id\s*\.\s*(\w+)\s*\)')  # a flipper's page too
    moved = []
    for rel in sorted(files):
        t, _ = rc.source(rel)
        fid = {}
        for m in find.finditer(t):
            fid.setdefault(m.group(1), m.group(2))
        pairs = [(m.group(1), m.group(2), True) for m in add.finditer(t)]
        # a view that code finds inside another one it found by id (x = find(A); x.find(B), also through Kotlin's ?.:
        # MeetUI.kt:90,101) sits in it; only for a name that nothing else is assigned to
        for m in inner.finditer(t):
            v = m.group(1)
            if v in fid and len(re.findall(r'\b%s\s*=[^=]' % v, t)) == len(re.findall(r'\b%s\s*=\s*(?:\(\s*[\w.]+\s*\)\s*)?(?:\w+\s*(?:\?|!!)?\.\s*)?findViewById' % v, t)):
                pairs.append((v, m.group(2), False))
        for pv, cv, by_add in pairs:
            p = fid.get(pv)
            c = fid.get(cv) if by_add else cv
            if not p or not c or p == c:
                continue
            # the layouts it names and those they include
            for name in sorted(set(files[rel]) | {n.include for f in files[rel] for n in layouts[f].root.walk()
                                                  if n.type == 'include' and n.include in layouts}):
                pn = cn = cparent = None
                for n in layouts[name].root.walk():
                    if n.id == p and n.type not in ('include', 'merge'):
                        pn = n
                    for ch in n.children:
                        if ch.id == c:
                            cn, cparent = ch, n
                if not by_add and pn and cn and pn.type == VIEW and not pn.children:
                    pn.type = 'android.widget.LinearLayout'
                if (pn and cn and cparent is not pn and pn not in list(cn.walk())
                        and (by_add or cn not in list(pn.walk())) and container_kind(ctx, pn.type) == 'holds'):
                    cparent.children.remove(cn)
                    pn.children.append(cn)
                    moved.append('%s into %s in %s' % (c, p, name))
    return moved


def add_headers(refs, layouts, ctx):
    """A screen that calls initHeader(modes...) (common.ui.BaseActivity/BaseFragment) binds the common
    header views (common_header_*) inside the view with id v5_common_header, or inside its page when
    that id is missing: its page layout (set by setContentView, inflated in onCreateView, or inflated by
    a binding class; else its super class's) holds them. A page without them gets the common header:
    in place of a plain v5_common_header view, inside a v5_common_header container, or as its first child."""
    by_file = {}
    for r in refs:
        if r[1] == 'layout' and '/databinding/' not in r[3]:
            by_file.setdefault(r[3], []).append(r)
    rel_fq = {os.path.relpath(os.path.join(rc.ROOT, f), rc.JAVA): fq for fq, f in ctx.classes.files.items()
              if fq.rsplit('.', 1)[-1] == os.path.basename(f).split('.')[0]}

    def in_create_view(t, s):
        i = max((m.start() for m in re.compile(r'\bonCreateView\s*\(').finditer(t, 0, s)), default=-1)
        return i >= 0 and not re.search(r'\bfun\s|\b(?:public|protected|private)\s[^;{}=]*\(', t[i:s])

    def defines(rel):
        return re.search(r'\bvoid\s+initHeader\s*\([^)]*HeaderViewMode', rc.source(rel)[0])

    def pages(rel):
        t, _ = rc.source(rel)
        out = []
        for r in by_file.get(rel, []):
            _, s, _ = rc.ref_pos(r)
            call = rc.enclosing_call(t, s) if s is not None else None
            if call and (call[0] == 'setContentView' or call[0] == 'inflate' and in_create_view(t, s)):
                out.append(r[2])
        pkg, imports = file_ctx(t)
        for m in re.finditer(r'\b([A-Z]\w*Binding)\s*\.\s*inflate\s*\(', t):
            if in_create_view(t, m.start()):
                out.append(ctx.binding_layout(m.group(1), imports, pkg))
        if not out and rel in rel_fq:
            sup = ctx.classes.files.get(ctx.classes.supers.get(rel_fq[rel]))
            sup = sup and os.path.relpath(os.path.join(rc.ROOT, sup), rc.JAVA)
            if sup and not sup.startswith('..') and not defines(sup):
                out = pages(sup)
        return out

    def header_ids(node, seen=()):
        ids = set()
        for n in node.walk():
            ids.add(n.id)
            if n.type == 'include' and n.include in layouts and n.include not in seen:
                ids |= header_ids(layouts[n.include].root, seen + (n.include,))
        return ids

    own = header_ids(layouts['common_header'].root) - {None, 'v5_common_header'}
    done = []
    seen_pages = []
    for rel in sorted(rc.source_files()):
        t, _ = rc.source(rel)
        # initHeader(modes...), also as this.initHeader; or the header's own views looked up by their ids
        calls = 'HeaderViewMode' in t and not defines(rel) and any(
            len(rc.split_args(t, m.end() - 1)[0]) >= 3 for m in re.finditer(r'(?:(?<![\w.])|(?<=\bthis\.))initHeader\s*\(', t))
        if not calls and not re.search(r'(?<![\w.])findViewById\s*\(\s*(?:[\w.]*R\s*\.\s*)?id\s*\.\s*common_header_(?:left|text)_', t):
            continue
        for name in sorted(set(pages(rel))):
            lay = layouts.get(name)
            if lay is None:
                continue
            seen_pages.append((rel, name))
            hdr = next((n for n in lay.root.walk() if n.id == 'v5_common_header'), None)
            if 'common_header_left_text_btn' in header_ids(hdr or lay.root):
                continue
            # views of the page found by the header's ids, outside v5_common_header
            inside = list(hdr.walk()) if hdr is not None else []
            outside = [(p, c) for p in lay.root.walk() for c in p.children
                       if c.id in own and not c.children and c.type != 'include' and c not in inside]
            holds = hdr is not None and container_kind(ctx, hdr.type) == 'holds'
            if holds and any(c.id == 'common_header_left_text_btn' for _, c in outside):
                for p, c in outside:  # the header's views beside their container go into it
                    p.children.remove(c)
                    hdr.children.append(c)
                done.append(name + ' (its header views moved into v5_common_header)')
                continue
            if hdr is not None and hdr.type == VIEW:
                hdr.type, hdr.include, hdr.children = 'include', 'common_header', []
            elif holds:
                hdr.children.insert(0, Node('include', None, include='common_header'))
            elif hdr is None and container_kind(ctx, lay.root.type) in ('holds', 'single') \
                    and not exact_children(ctx, lay.root.type):
                lay.root.children.insert(0, Node('include', 'v5_common_header', include='common_header'))
            else:
                done.append('%s: no room for it (%s)' % (name, (hdr or lay.root).type))
                continue
            for p, c in outside:  # a view that code looks up by a header id is the header's
                p.children.remove(c)
            done.append(name)
    # a view such a screen looks up that its page lacks and another header layout (common_header2...) holds
    # is a view of its header: common_header gets it too
    variants = {n.id: n for name in sorted(layouts) if re.match(r'common_header(?!_tab)\w*$', name) and name != 'common_header'
                for n in layouts[name].root.walk() if n.id and n.type not in ('include', 'merge') and not n.children}
    hroot = layouts['common_header'].root
    for rel, name in seen_pages:
        t, _ = rc.source(rel)
        have = header_ids(layouts[name].root) | header_ids(hroot)
        for m in re.finditer(r'findViewById\s*(?:<[^>]*>)?\(\s*(?:[\w.]*R\s*\.\s*)?id\s*\.\s*(\w+)\s*\)', t):
            if m.group(1) in variants and m.group(1) not in have and container_kind(ctx, hroot.type) == 'holds':
                hroot.children.append(Node(variants[m.group(1)].type, m.group(1)))
                have.add(m.group(1))
                done.append('common_header: %s (for %s)' % (m.group(1), rel))
    return done


def put_into(par, node, fq, own=()):
    """Moves node, a child of par, into a childless sibling of type fq, else wraps it in place in a new fq (not into
    a sibling the code looks up as a view of its own: own)."""
    into = [c for c in par.children if c is not node and not c.children and c.type == fq and c.id not in own]
    if into:
        par.children.remove(node)
        into[0].children.append(node)
    else:
        box = Node(ABSTRACT.get(fq, fq) if '.' in ABSTRACT.get(fq, '') else fq)
        box.children = [node]
        par.children[par.children.index(node)] = box


def fit_layout_params(refs, layouts, ctx):
    """A view whose layout params code casts to P.LayoutParams (or replaces with new P.LayoutParams) sits in
    a P: into an empty P beside it, else in a P of its own put in its place."""
    files = code_layout_files(refs, layouts)
    find = re.compile(r'\b(\w+)\s*=\s*(?:\(\s*[\w.]+\s*\)\s*)?(?:\w+\s*\.\s*)?(?:findViewById|\$)(?:<[^>]*>)?\(\s*'
                      r'(?:[\w.]*R\s*\.\s*)?id\s*\.\s*(\w+)\s*\)')
    recv = r'((?:this\s*\.\s*)?[\w.]+(?:\(\))?)'
    casts = [re.compile(r'\(\s*([\w.]+)\.LayoutParams\s*\)\s*' + recv + r'\s*\.\s*getLayoutParams\(\)'),
             re.compile(recv + r'\s*(?:\?|!!)?\.\s*layoutParams\s+as\??\s+([\w.]+)\.LayoutParams')]
    setp = re.compile(recv + r'\s*(?:\?|!!)?\.\s*setLayoutParams\(\s*(?:new\s+([\w.]+)\.LayoutParams\(|(\w+)\s*\))')
    # (Kotlin: val x: View by lazy { findView(R.id.y) }, x.layoutParams = p: ProfilePresenter.kt:318-336,430)
    lazy = re.compile(r'\b(\w+)\s*:\s*[\w.<>?]+\s*by\s+lazy\s*\{\s*(?:\w+\s*\.\s*)?(?:findViewById|findView)(?:<[^>]*>)?\(\s*'
                      r'(?:[\w.]*R\s*\.\s*)?id\s*\.\s*(\w+)\s*\)')
    setkt = re.compile(recv + r'\s*(?:\?|!!)?\.\s*layoutParams\s*=\s*(\w+)\s*$', re.M)
    fitted, held = [], None
    for rel in sorted(files):
        t, _ = rc.source(rel)
        if 'LayoutParams' not in t:
            continue
        pkg, imports = file_ctx(t)
        fid = {}
        for m in list(find.finditer(t)) + list(lazy.finditer(t)):
            fid.setdefault(m.group(1), m.group(2))
        pairs = []
        for m in casts[0].finditer(t):
            pairs.append((m.group(2), m.group(1)))
        for m in casts[1].finditer(t):
            pairs.append((m.group(1), m.group(2)))
        for v, p, var in [m.groups() for m in setp.finditer(t)] + [(m.group(1), None, m.group(2)) for m in setkt.finditer(t)]:
            if not p and var:
                lm = re.search(r'\b%s\s*=\s*(?:new\s+)?([\w.]+)\.LayoutParams\(' % var, t)
                p = lm.group(1) if lm else None
            if p:
                pairs.append((v, p))
        for expr, p in pairs:
            last = re.sub(r'^this\s*\.\s*', '', expr).split('.')[-1]
            gm = re.match(r'get(\w)(\w*)\(\)$', last)
            cands = [gm.group(1).lower() + gm.group(2), 'm' + gm.group(1).upper() + gm.group(2)] if gm else [last]
            rid = next((fid[c] for c in cands if c in fid), None)
            fq = ctx.resolve(p, imports, pkg)
            if not rid or fq in ('android.view.ViewGroup', 'ViewGroup') or not ctx.classes.known(fq):
                continue
            # (a presenter names no layout of its page: the one layout that holds the view, include_user_info)
            if held is None:
                held = {}
                for n in layouts:
                    for x in layouts[n].root.walk():
                        held.setdefault(x.id, set()).add(n)
            holders = held.get(rid, set())
            for name in sorted(files[rel] if any(n in files[rel] for n in holders) or len(holders) != 1 else holders):
                for par in list(layouts[name].root.walk()):
                    hit = [c for c in par.children if c.id == rid and c.type not in ('include', 'merge')]
                    # a scroll view with more children holds them in a LinearLayout (see render)
                    wrapped = container_kind(ctx, par.type) == 'single' and len(par.children) > 1
                    if not hit or par.type in ('merge', 'include') or ctx.classes.is_a(
                            'android.widget.LinearLayout' if wrapped else par.type, fq):
                        continue
                    node = hit[0]
                    put_into(par, node, fq, set(fid.values()))  # (not into a view of the code's own: ll_accompany_layout)
                    fitted.append('%s into a %s in %s' % (rid, fq.rsplit('.', 1)[-1], name))
    return fitted


def presenter_pages(refs, layouts, ctx):
    """A screen looks its views up in its page (the layout its provideLayout/setContentView gives), a
    Presenter<C> (common.ui.Presenter) in the page of its container C. A view the page lacks comes with the
    binding layout that holds it when no code inflates or binds that layout (a part of a page, such as its
    header or bottom bar) and it holds two of the views, or its root is the one: that layout is included in
    the page, in place of a plain view of the page with its root's id, else at the page's end. So is one
    that holds one of the views when its other views are those of a list item that the screen's own classes
    (its package's classes it names, as its adapter) inflate: the header of the list's columns."""
    files = code_layout_files(refs, layouts)
    sources = set(rc.source_files())
    named = set()
    for r in refs:
        if r[1] == 'layout' and '/databinding/' not in r[3]:
            named.add(r[2])
    for rel in set(r[3] for r in refs if '/databinding/' not in r[3]):
        t, _ = rc.source(rel)
        for m in re.finditer(r'\b([A-Z]\w*Binding)\b', t):
            named.add(ctx.binding_layout(m.group(1), *reversed(file_ctx(t))))
    orphans = [n for n, lay in sorted(layouts.items()) if lay.binding and n not in named
               and not n.startswith('stub_')]  # stub_*: what a ViewStub inflates

    def all_ids(name, seen=()):
        ids = set()
        if name in layouts and name not in seen:
            for n in layouts[name].root.walk():
                ids.add(n.id)
                if n.type == 'include':
                    ids |= all_ids(n.include, seen + (name,))
        return ids

    where = {}
    for n_, lay in layouts.items():
        for n in lay.root.walk():
            where.setdefault(n.id, set()).add(n_)

    def other_ids(name):
        return {i for i, ls in where.items() if ls - {name}}

    ids_by_file = {}
    for r in refs:
        if r[1] == 'id' and '/databinding/' not in r[3]:
            ids_by_file.setdefault(r[3], []).append(r)
    # the screens that name their presenter class: UIActivity<P> / UIFragment<P>
    hosts = {}
    for hrel in rc.source_files():
        for m in re.finditer(r'\bUI(?:Activity|Fragment)\s*<\s*(\w+)\s*>', rc.source(hrel)[0]):
            hosts.setdefault(m.group(1), set()).add(hrel)
    done = []
    for rel in sorted(ids_by_file):
        t, _ = rc.source(rel)
        pm = re.search(r'\bclass\s+(\w+)[^{]*?(?:extends|:)\s*(?:[\w.]*\.)?(?:Base)?Presenter\b\s*(?:<\s*(\w+)\s*>)?', t)
        pkg, imports = file_ctx(t)
        crels = set(hosts.get(pm.group(1), ())) if pm else {rel}  # a screen's own page
        if pm and pm.group(2):
            crel = ctx.classes.files.get(ctx.resolve(pm.group(2), imports, pkg))
            crels.add(crel and os.path.relpath(os.path.join(rc.ROOT, crel), rc.JAVA))
        pages = []
        for crel in sorted(c for c in crels if c and not c.startswith('..')):
            pages += [m.group(1) for m in re.finditer(
                r'(?:\breturn\s+(?:\w+\s*\.\s*inflate\s*\(\s*)?|setContentView\s*\(\s*)(?:[\w.]*R\s*\.\s*)?layout\s*\.\s*(\w+)',
                rc.source(crel)[0]) if m.group(1) in layouts]
        if len(pages) != 1:
            continue
        page = layouts[pages[0]]
        have = all_ids(page.name) | set().union(*[all_ids(n) for n in files.get(rel, ())])
        want = []
        for r in ids_by_file[rel]:
            _, s, _ = rc.ref_pos(r)
            # a look-up of the screen or presenter itself (findViewById(R.id.x), no receiver), or in its page's root
            if s is not None and re.search(r'(?:(?<![.\w])|\b(?:binding\s*\.\s*root|contentView)\s*(?:\?|!!)?\.\s*)'
                                           r'(?:findViewById|findView)\s*(?:<[^>]*>)?\(\s*[\w.]*$', t[max(0, s - 80):s]):
                if r[2] not in have and r[2] not in want:
                    want.append(r[2])
        d = os.path.dirname(rel)
        own_files = {f for w in set(re.findall(r'\b[A-Z]\w*', t)) for f in (os.path.join(d, w + '.kt'),
                     os.path.join(d, w + '.java')) if f in sources and f != rel}
        item_ids = set().union(*[all_ids(n) for f in own_files for n in files.get(f, ())])
        for name in orphans:
            got = set(want) & all_ids(name)
            root_id = layouts[name].root.id
            rest = all_ids(name) - got - {None, root_id}
            columns = len(got) == 1 and rest and rest <= item_ids
            if len(got) < 2 and not columns and not (root_id in got and (root_id == name or root_id not in other_ids(name))):
                continue  # one id alone tells little: many layouts share a name like price or tab_layout
            spot = next((n for n in page.root.walk() if root_id and n.id == root_id and n.type == VIEW and not n.children), None)
            if spot is not None:
                spot.type, spot.include = 'include', name
            elif container_kind(ctx, page.root.type) == 'holds':
                page.root.children.append(Node('include', None, include=name))
            else:
                continue
            want = [i for i in want if i not in got]
            done.append('%s in %s (for %s: %s)' % (name, page.name, rel, ' '.join(sorted(got))))
    return done


def fragment_tags(refs, layouts, ctx):
    """A view that code finds as a fragment (findFragmentById(R.id.x) cast to a Fragment class) is a
    <fragment> of that class; an empty DrawerLayout beside it holds the layout's other views, such a
    fragment as its drawer (the code opens and closes the drawer by the fragment's view)."""
    files = code_layout_files(refs, layouts)
    done = []
    for rel in sorted(files):
        t, _ = rc.source(rel)
        pkg, imports = file_ctx(t)
        for m in re.finditer(r'\(\s*([\w.]+)\s*\)\s*[\w.()]*?findFragmentById\(\s*(?:[\w.]*R\s*\.\s*)?id\s*\.\s*(\w+)\s*\)', t):
            fq = ctx.resolve(m.group(1), imports, pkg)
            if not any(a.endswith('.Fragment') for a in ctx.classes.ancestors(fq)):
                continue
            for name in sorted(files[rel]):
                root = layouts[name].root
                for par in list(root.walk()):
                    for n in par.children:
                        if n.id != m.group(2) or n.type != VIEW or n.children:
                            continue
                        n.type, n.extra = 'fragment', [('android:name', fq)]
                        drawer = next((c for c in par.children if not c.children
                                       and 'androidx.drawerlayout.widget.DrawerLayout' in ctx.classes.ancestors(c.type)), None)
                        if drawer is not None:
                            drawer.children = [c for c in par.children if c is not drawer]
                            par.children = [drawer]
                            if par is root and not root.id:
                                layouts[name].root = drawer  # it measures only at an exact size: the page's
                            n.extra.append(('android:layout_gravity', 'start'))
                        done.append('%s: %s in %s' % (n.id, fq, name))
    return done


def decides(t, f):
    """Whether t's function f (fun f(): Int, int f()) returns only VISIBLE or GONE, each of them."""
    import res_place as rp
    m = re.search(r'(?:\bfun\s+%s\s*\(\s*\)\s*:\s*Int|\bint\s+%s\s*\(\s*\))\s*\{' % (f, f), t)
    rets = m and re.findall(r'\breturn\b\s*([^;\n}]*)', t[m.end():rp._close(t, m.end() - 1)])
    return bool(rets) and {re.sub(r'^View\s*\.\s*', '', r.strip()) for r in rets} == {'VISIBLE', 'GONE'}


def hidden_at_start(refs, layouts, ctx):
    """A view of a binding layout that the screen's code hides (GONE) and tests for VISIBLE but never shows
    itself (a helper shows it while it plays) starts gone: the code reads it being visible as busy. So does one
    that it shows only if it isn't visible (and hides): shown at start, the code would never show it (the dice
    and roulette dialogs' history and ranking panels, which lie over the window: a root that holds a list has the
    theme's background colour). An effect layer of the app's own class that shows itself while
    it plays (GiftAnimRankingLayer) starts gone, or invisible as that class hides itself. A visibility a function
    of the file's decides, returning VISIBLE or GONE (emptyView()), shows the view only under its condition."""
    import res_place as rp
    done = []
    for rel in sorted(r for r in rc.source_files() if '/databinding/' not in '/' + r):  # (a use case names no R)
        t, _ = rc.source(rel)
        if 'VISIBLE' not in t:
            continue
        pkg, imports = file_ctx(t)
        for b in sorted(set(re.findall(r'\b([A-Z]\w*Binding)\b', t))):
            name = ctx.binding_layout(b, imports, pkg)
            if name not in layouts or not layouts[name].binding:
                continue
            for n in _walk_includes(layouts, name):
                if not n.id or n.type in ('include', 'merge'):
                    continue
                f = re.sub(r'_(\w)', lambda m: m.group(1).upper(), n.id)
                if f not in source_words(rel):
                    continue  # (every look-up below names it whole)
                v = r'\.\s*%s\s*(?:\?|!!)?\.\s*' % re.escape(f)
                sets = re.findall(v + r'(?:visibility\s*=|setVisibility\s*\()\s*(?:View\s*\.\s*)?(\w+)', t)
                shows = re.findall(v + r'(?:visibility\s*=|setVisibility\s*\()\s*(?:if\s*\([^\n]*?\)\s*(?:View\s*\.\s*)?VISIBLE'
                                   r'\s+else|[^;\n?]*\?\s*(?:View\s*\.\s*)?VISIBLE\s*:)\s*(?:View\s*\.\s*)?GONE', t)
                shows += [s for s in sets if decides(t, s)]  # (a function of the file's that returns VISIBLE or GONE:
                # FamilyRankChildFragment.kt:146 emptyView(), the list's empty view shown only once a reply is empty)
                if any(k == 'android:visibility' for k, _ in getattr(n, 'extra', [])):
                    continue  # (a layout two files use)
                if shows and len(shows) == len(sets) or (  # (shown only when the code's condition holds: mark_family,
                        # GroupDetailActivity.kt:237, for a family group)
                        'GONE' in sets and 'VISIBLE' not in sets
                        and re.search(v + r'(?:visibility|getVisibility\(\))\s*[!=]=\s*(?:View\s*\.\s*)?VISIBLE', t)) or (
                        {'GONE', 'INVISIBLE'} & set(sets) and re.search(
                            r'\bif\s*\([^{]*?' + v + r'(?:visibility|getVisibility\(\))\s*(?:!=\s*(?:View\s*\.\s*)?VISIBLE[^{]*\{[^{}]*|==\s*'
                            r'(?:View\s*\.\s*)?VISIBLE[^{]*\{\s*return\b[^{}]*\}[^{}]*)' + v +
                            r'(?:visibility\s*=|setVisibility\s*\()\s*(?:View\s*\.\s*)?VISIBLE', t)):
                    n.extra = list(getattr(n, 'extra', [])) + [('android:visibility', 'gone' if 'GONE' in sets or shows else 'invisible')]
                    panel = next((l for l in layouts.values() if l.root is n), None)
                    if panel is not None and rp.holds_main(ctx, panel, is_refresh, False) and 'android:background' not in dict(n.extra):
                        n.extra.append(('android:background', '?android:attr/colorBackground'))  # a panel shown over the window
                    done.append('%s in %s (%s)' % (n.id, name, rel))
    own = r'(?:\bthis\s*\.\s*|(?<![\w.\s])\s*)(?:setVisibility\s*\(|visibility\s*=(?!=))\s*(?:View\s*\.\s*)?%s\b'  # on itself
    for name in sorted(layouts):
        for n in layouts[name].root.walk():
            t = n.id and set(rc.words(n.id)) & rp.OVERLAY_WORDS and ctx.classes.files.get(n.type, '').startswith('src') \
                and rc.strip_comments(rp.class_text(ctx, n.type))
            if t and re.search(own % 'VISIBLE', t) and not any(k == 'android:visibility' for k, _ in getattr(n, 'extra', [])):
                n.extra = list(getattr(n, 'extra', [])) + [('android:visibility', 'invisible' if re.search(
                    own % 'INVISIBLE', t) and not re.search(own % 'GONE', t) else 'gone')]
                done.append('%s in %s (its class shows itself)' % (n.id, name))
    for rel in sorted(rc.source_files()):  # one the code shows for a while, posting its hiding: it starts gone (the
        t = rc.source(rel)[0]  # keyword list, shown when a text has keywords: InputBoxBase.java:345-358)
        for v, i in FOUND.findall(t) if 'postDelayed' in t else ():
            if re.search(r'\b%s\s*\.\s*postDelayed\s*\([^,;]*hide' % v, t, re.I) and \
                    re.search(r'\b%s\s*\.\s*setVisibility\s*\(\s*(?:View\s*\.\s*)?GONE\b' % v, t):
                for n in (n for name in rp.inflated(t, ctx) if name in layouts for n in layouts[name].root.walk() if n.id == i):
                    if not any(k == 'android:visibility' for k, _ in getattr(n, 'extra', [])):
                        n.extra = list(getattr(n, 'extra', [])) + [('android:visibility', 'gone')]
                        done.append('%s (%s: shown for a while)' % (n.id, rel))
    # views a method switches, showing the one it is handed and hiding the rest (v.setVisibility(x == v ? VISIBLE :
    # GONE): DynamicMessageView.java:80-83) show one at a time: all but the first start gone
    switched = r'\b(\w+)\s*\.\s*setVisibility\s*\(\s*\(?\s*\w+\s*==\s*\1\s*\)?\s*\?\s*(?:View\s*\.\s*)?VISIBLE\s*:\s*(?:View\s*\.\s*)?GONE\b'
    for rel in sorted(rc.source_files()):
        t = rc.strip_comments(rc.source(rel)[0])
        fid = dict(FOUND.findall(t)) if 'findViewById' in t else {}
        ids = [fid[v] for v in re.findall(switched, t) if v in fid]
        for n in (n for name in rp.inflated(t, ctx) if name in layouts and len(ids) > 1 for n in layouts[name].root.walk()
                  if n.id in ids[1:]):
            if not any(k == 'android:visibility' for k, _ in getattr(n, 'extra', [])):
                n.extra = list(getattr(n, 'extra', [])) + [('android:visibility', 'gone')]
                done.append('%s (%s: one of the views it switches)' % (n.id, rel))
    # a view of a row the code walks, showing the ids it lists, that every list adds only under a condition and that the
    # code shows by id only under one (the entertainment icon and the roulette bubble: RoomToolProvider.java:809-820,
    # 838-840; ElbeLiaFunctionBar.java:478-479) starts gone
    sites = {}
    for rel in sorted(rc.source_files()):
        t = rc.strip_comments(rc.source(rel)[0])
        for m in re.finditer(r'\.\s*add\s*\(\s*R\s*\.\s*id\s*\.\s*(\w+)\s*\)|\bfindViewById\s*\(\s*R\s*\.\s*id\s*\.\s*(\w+)\s*\)'
                             r'\s*\.\s*setVisibility\s*\(\s*(?:View\s*\.\s*)?VISIBLE\b', t):
            sites.setdefault(m.group(1) or m.group(2), []).append((bool(m.group(1)), under_if(t, m.start())))
    for name in sorted(layouts):
        for par in (p for p in layouts[name].root.walk() if p.children and rp.walked(p)):
            for n in par.children:
                s = sites.get(n.id, [])
                if any(listed for listed, _ in s) and all(cond for _, cond in s) and not rp.shown(n) and \
                        not any(k == 'android:visibility' for k, _ in getattr(n, 'extra', [])):
                    n.extra = list(getattr(n, 'extra', [])) + [('android:visibility', 'gone')]
                    done.append('%s in %s (listed for its row only under a condition)' % (n.id, name))
    # views a holder finds by id and hands out by getters (HeaderViewHolder.java:30-39), whose every visibility call in a
    # helper that names the holder sets them by a condition, VISIBLE on one branch and GONE on another (applyHeaderModes,
    # HeaderViewUtils.java:25-39, by the screen's modes), start gone where a layout holds all the holder's views: a screen
    # that never reaches the helper shows only those it shows itself (MissionUI.java:50-52); not one that such a screen
    # looks up (and may give a text) without ever setting its visibility
    vis, cond = r'\s*\.\s*setVisibility\s*\(([^;]*)\)\s*;', re.compile(
        r'\?\s*(?:View\s*\.\s*)?(VISIBLE|GONE)\s*:\s*(?:View\s*\.\s*)?(?!\1)(?:VISIBLE|GONE)\s*$')
    texts = lambda: ((rel, rc.strip_comments(rc.source(rel)[0])) for rel in rc.source_files() if '/databinding/' not in '/' + rel)
    holders = {}
    for rel, t in texts():
        fid = dict(FOUND.findall(t)) if 'findViewById' in t else {}
        got = {g: fid[f] for g, f in re.findall(r'\b(get\w+)\s*\(\s*\)\s*\{\s*return\s+(?:this\s*\.\s*)?(\w+)\s*;', t) if f in fid}
        if len(got) > 1:
            holders[rel] = (got, set(fid.values()))
    for h, (got, ids) in holders.items():
        calls, helpers, cls = {}, set(), os.path.basename(h).rsplit('.', 1)[0]
        for rel, t in texts():
            if rel == h or cls not in t or not re.search(r'\b%s\b' % cls, t):
                continue
            defs = [(m.start(), m.group(1), m.group(2)) for m in re.finditer(r'\b(\w+)\s*\(([^()]*)\)\s*\{', t)
                    if m.group(1) not in ('if', 'for', 'while', 'switch', 'catch', 'synchronized')]
            mine = {}
            for m in re.finditer(r'\.\s*(get\w+)\s*\(\s*\)' + vis, t):
                mine.setdefault(m.group(1), []).append((bool(cond.search(m.group(2))), m.start()))
            for k, (at, meth, params) in enumerate(defs):  # (one handed to a method that sets it: updateTextOrIconVisibility)
                body = t[at:defs[k + 1][0] if k + 1 < len(defs) else len(t)]
                for i, p in enumerate(p.split()[-1] for p in params.split(',') if p.split()):
                    sets = [bool(cond.search(v)) for v in re.findall(r'\b%s' % re.escape(p) + vis, body)]
                    for c in re.finditer(r'\b%s\s*\(([^;{]*)\)\s*;' % meth, t) if sets else ():
                        args = c.group(1).split(',')
                        g = re.search(r'\b(get\w+)\s*\(\s*\)\s*$', args[i]) if i < len(args) else None
                        mine.setdefault(g and g.group(1), []).extend((s, c.start()) for s in sets)
            for g, cs in mine.items():
                if g in got and all(c for c, _ in cs):
                    calls.setdefault(got[g], []).extend(cs)
                    helpers |= {next((d for a, d, _ in reversed(defs) if a < at), None) for _, at in cs}
        helpers.discard(None)
        picked, reach = set(calls), set(helpers)
        for rel, t in texts():  # (the methods that call a helper: initHeader, BaseActivity.java:161-165)
            for m in re.finditer(r'\b(?:%s)\s*\(' % '|'.join(helpers), t) if helpers else ():
                d = [x.group(1) for x in re.finditer(r'\b(\w+)\s*\([^()]*\)\s*\{', t[:m.start()])]
                reach.add(d[-1] if d else None)
        reach.discard(None)
        for rel, t in texts():
            if rel == h or not picked or re.search(r'\b(?:%s)\s*\(' % '|'.join(reach), t) or not any(
                    ids <= _with_includes(layouts, name) for name in rp.inflated(t, ctx)):
                continue
            fid = dict(FOUND.findall(t))
            for i in list(picked):
                v = [k for k, x in fid.items() if x == i] + [re.sub(r'_(\w)', lambda m: m.group(1).upper(), i)]
                if re.search(r'\bid\s*\.\s*%s\b|\b%s\b' % (i, v[-1]), t) and not re.search(
                        r'(?:\bid\s*\.\s*%s\s*\)|\b(?:%s))\s*(?:\?|!!)?\s*\.\s*(?:setVisibility\s*\(|visibility\s*=)' % (i, '|'.join(v)), t):
                    picked.discard(i)
        for name in sorted(layouts):
            if ids <= _with_includes(layouts, name):
                for n in layouts[name].root.walk():
                    if n.id in picked and not any(k == 'android:visibility' for k, _ in getattr(n, 'extra', [])):
                        n.extra, n.modes = list(getattr(n, 'extra', [])) + [('android:visibility', 'gone')], True
                        done.append('%s in %s (a helper shows it by the screen\'s modes: %s)' % (n.id, name, h))
    # a view found by id that its file only ever shows, in a public show method of its own that other code calls only
    # under a condition (GiftSendView.showMyCoinRecharge, for the guard shop alone: SendGiftFragment.java:227-229),
    # starts gone; so does one it only ever shows in a server reply's handler (void onX(Message m)), past an early
    # if-block that returns (sign-up's sensitive-word tip, tv_sensitive: PerfectInfoPresenter.java:150,206-213,
    # shown only when the name fails the check)
    head = re.compile(r'(?:\bpublic\s+void|^\s*fun)\s+(show\w+)\s*\([^)]*\)\s*(?::\s*Unit\s*)?\Z', re.M)
    reply = re.compile(r'\bvoid\s+on\w+\s*\(\s*(?:final\s+)?Message\s+\w+\s*\)\s*\Z')
    guard = re.compile(r'\bif\s*\([^{;]*\)\s*\{[^{}]*\breturn\s*;\s*\}')
    every = list(texts())
    srcs = {}  # (the presenter's window, (PerfectInfoUI) getContainer(): the layout it inflates)
    for r in rc.source_files():
        srcs.setdefault(os.path.basename(r), []).append(r)
    for rel, t in every:
        for v, i in FOUND.findall(t) if 'findViewById' in t else ():
            sets = list(re.finditer(r'\b%s\s*(?:\?|!!)?\s*\.\s*(?:setVisibility\s*\(\s*(?:View\s*\.\s*)?(\w+)|visibility\s*=|is(?:Visible|Gone|Invisible)\s*=)' % re.escape(v), t))
            if not sets or any(m.group(1) != 'VISIBLE' for m in sets):
                continue
            if all(reply.search(t[:max(open_brace(t, x.start()), 0)].rstrip()) and re.search(
                    guard, t[open_brace(t, x.start()):x.start()]) for x in sets):
                meth = 'a reply handler past a guard that returns'  # (onInvalidWordResult, PerfectInfoPresenter.java:206-213)
                names = rp.inflated(t, ctx) + [x for c in set(re.findall(r'\(\s*(\w+)\s*\)\s*getContainer\s*\(', t))
                                               for f in srcs.get(c + '.java', ()) for x in rp.inflated(rc.source(f)[0], ctx)]
            else:
                meths = {m.group(1) if m else None for x in sets for m in [head.search(t[:max(open_brace(t, x.start()), 0)].rstrip())]}
                if len(meths) != 1 or None in meths:
                    continue
                meth = meths.pop()
                calls = [(u, m.start()) for r, u in every if meth in u for m in re.finditer(r'\.\s*%s\s*\(' % meth, u)]
                if not calls or not all(under_if(u, at) for u, at in calls):
                    continue
                names = rp.inflated(t, ctx)
            for n in (n for name in names if name in layouts for n in layouts[name].root.walk() if n.id == i):
                if not any(k == 'android:visibility' for k, _ in getattr(n, 'extra', [])):
                    n.extra = list(getattr(n, 'extra', [])) + [('android:visibility', 'gone')]
                    done.append('%s (%s: shown only in %s, called under a condition)' % (n.id, rel, meth))
    # a view whose every visibility call lies in one if-block on a mode of the screen (a field it reads from its starting
    # intent or arguments), showing it there, starts gone: in its other modes nothing shows it (sign-up's password step:
    # "Forget password" and "Sms login" only in sign-in, request type 8: PasswordSetUI.java:250-262)
    def if_heads(t, pos):  # (the if-blocks around pos: {their brace: their condition})
        return {j: m.group(1) for s, j in block_heads(t, pos)
                for m in [re.match(r'\s*(?:else\s+)?if\s*\((.*)\)\s*$', t[s:j], re.S)] if m}
    read = r'\b%s\s*=\s*[^;=]*\b(?:getIntent\s*\(\s*\)|getArguments\s*\(\s*\)|arguments|intent)\s*(?:\?|!!)?\s*\.\s*get\w*\('
    container = lambda t: [x for c in set(re.findall(r'\(\s*(\w+)\s*\)\s*getContainer\s*\(', t))
                           for f in srcs.get(c + '.java', ()) for x in rp.inflated(rc.source(f)[0], ctx)]
    for rel, t in every:
        for i in sorted({i for _, i in FOUND.findall(t)}) if 'VISIBLE' in t else ():
            calls = [m for v in {v for v, j in FOUND.findall(t) if j == i} for m in re.finditer(
                r'\b%s\s*(?:\?|!!)?\s*\.\s*(?:setVisibility\s*\(|visibility\s*=(?!=)|is(?:Visible|Gone|Invisible)\s*=(?!=))[^;\n)]*' % re.escape(v), t)]
            if not any(re.search(r'(?:\(|=)\s*(?:View\s*\.\s*)?VISIBLE\s*$|isVisible\s*=\s*true\s*$', m.group(0)) for m in calls):
                continue
            common = set.intersection(*[set(if_heads(t, m.start()).items()) for m in calls])
            if not any(re.search(read % re.escape(w), t) for _, c in common for w in set(re.findall(r'[A-Za-z_]\w*', c))):
                continue
            for n in (n for name in rp.inflated(t, ctx) + container(t) if name in layouts for n in layouts[name].root.walk() if n.id == i):
                if not any(k == 'android:visibility' for k, _ in getattr(n, 'extra', [])):
                    n.extra = list(getattr(n, 'extra', [])) + [('android:visibility', 'gone')]
                    done.append('%s (%s: shown only in one mode of the screen)' % (n.id, rel))
    # a view whose every setEnabled / isEnabled = of its file follows a condition in a text-change or selection callback,
    # or in a method that only such callbacks call, starts disabled: the code enables it for what the user types or picks
    # (Register's "Next step", RequestVerifyCodePresenter.java:101,138,366-381: tapped with no number it sent "+1")
    callback = re.compile(r'(?:(?:after|on|before)TextChanged|doAfterTextChanged|doOnTextChanged|on\w*Selected|on\w*Result|onCheckedChanged)$')
    keywords = {'if', 'for', 'while', 'switch', 'catch', 'synchronized', 'else', 'try', 'do', 'when', 'return', 'new', 'super', 'this'}

    def method_at(t, pos):  # (the name of the method or lambda whose block holds pos, and where it stands)
        for s, j in block_heads(t, pos):
            h = t[s:j]
            m = re.search(r'\b(\w+)\s*\([^()]*(?:\([^()]*\)[^()]*)*\)\s*(?::\s*[\w.?<>]+\s*)?(?:throws\s+[\w.,\s]+)?$', h) or \
                re.search(r'\b(\w+)\s*$', h)
            if m and m.group(1) not in keywords and not re.search(r'\bnew\s+[\w.<>]+\s*\([^()]*\)\s*$', h):
                return m.group(1), s + m.start(1)
        return None, -1
    for rel, t in every:
        for v, i in sorted(set(FOUND.findall(t))) if 'Enabled' in t else ():
            sets = list(re.finditer(r'\b%s\s*(?:\?|!!)?\s*\.\s*(?:setEnabled\s*\(([^;]*)\)|isEnabled\s*=(?!=)([^;\n]*))' % re.escape(v), t))
            if not sets or not any(under_if(t, s.start()) or not re.match(r'\s*(?:true|false)\s*$', s.group(1) or s.group(2))
                                   for s in sets):
                continue
            only = True
            for s in sets:
                meth, at = method_at(t, s.start())
                if meth and not callback.match(meth):
                    calls = [c.start() for c in re.finditer(r'(?<![\w.])(?:this\s*\.\s*)?%s\s*\(' % meth, t) if c.start() != at]
                    only = calls and not re.search(r'::\s*%s\b' % meth, t) and all(
                        callback.match(method_at(t, c)[0] or '') for c in calls)
                if not meth or not only:
                    break
            for n in (n for name in rp.inflated(t, ctx) + container(t) if name in layouts and only and meth
                      for n in layouts[name].root.walk() if n.id == i):
                if not any(k == 'android:enabled' for k, _ in getattr(n, 'extra', [])):
                    n.extra = list(getattr(n, 'extra', [])) + [('android:enabled', 'false')]
                    done.append('%s (%s: enabled only in a text-change or selection callback)' % (n.id, rel))
    # a view that a method handed a flag shows on one branch of if (flag) and hides on the other, set nowhere else, where
    # every call hands it what a text's emptiness decides, a text-change callback among them, starts as an empty text
    # leaves it: the chat bars' send icon, shown while the box holds text, starts gone, and the plus, shown while it is
    # empty, stays (ChatInputRecorderBox.java:287-291,365,942-953)
    for rel, t in every:
        for v, state in sorted(empty_switched(t, method_at).items()) if 'TextChanged' in t else ():
            for n in (n for name in rp.inflated(t, ctx) if name in layouts for n in layouts[name].root.walk()
                      if n.id in {i for w, i in FOUND.findall(t) if w == v}):
                if not any(k == 'android:visibility' for k, _ in getattr(n, 'extra', [])):
                    n.extra = list(getattr(n, 'extra', [])) + [('android:visibility', state.lower())]
                    done.append('%s (%s: shown only while a typed text is not empty)' % (n.id, rel))
    return done


def tab_scrollers(layouts, ctx):
    """Views the code activates one at a time (one setActivated(true) beside the others' setActivated(false):
    DanmakuInputBox.java:593-595, ElbeLiaInputBox.java:353-355) are a bar's tabs: in the order the code activates them
    they go in a row in the empty HorizontalScrollView beside them that their shared name stands for and no code fills
    (danmaku_type_scroll_container), a strip at the bar's top (res_place.is_head) in which they scroll across. In that
    bar a view the code hides where it finds it (danmaku_keyboard, DanmakuInputBox.java:178-179) and an empty panel
    it shows only past a guard that hides it and returns (:713-720; ElbeLiaInputBox.java:856-866) start gone, the
    panel holding the views named as its parts that the code never shows (X_panel: X_close): the row a user types in
    fits the window."""
    import res_place as rp
    run = re.compile(r'(?:\b\w+\s*\.\s*setActivated\s*\(\s*(?:true|false)\s*\)\s*;\s*){3,}')
    vis = r'\b%s\s*\.\s*setVisibility\s*\(\s*(?:View\s*\.\s*)?%s\b'
    done = []
    for rel in sorted(r for r in rc.source_files() if '/databinding/' not in '/' + r):
        t = rc.strip_comments(rc.source(rel)[0])
        if 'setActivated' not in t:
            continue
        found = {m.group(1): (m.group(2), m.start()) for m in FOUND.finditer(t)}
        tabs = []
        for m in run.finditer(t):
            calls = re.findall(r'\b(\w+)\s*\.\s*setActivated\s*\(\s*(true|false)', m.group(0))
            if [a for _, a in calls].count('true') == 1 and len({v for v, _ in calls}) == len(calls):
                tabs += [found[v][0] for v, _ in calls if v in found and found[v][0] not in tabs]
        for name in sorted(set(rp.inflated(t, ctx)) & set(layouts)) if len(tabs) > 1 else ():
            for par in [p for p in layouts[name].root.walk() if {c.id for c in p.children} >= set(tabs)]:
                stem = set.intersection(*[set(rc.words(i)) for i in tabs])
                box = next((c for c in par.children if c.type.endswith('HorizontalScrollView') and not c.children and c.id
                            and c.id not in ctx.code_ids and stem & set(rc.words(c.id))), None)
                if box is None:
                    continue
                row = Node('android.widget.LinearLayout')
                row.row, row.children = True, sorted((c for c in par.children if c.id in tabs), key=lambda c: tabs.index(c.id))
                par.children, box.children, box.head = [c for c in par.children if c.id not in tabs], [row], True
                done.append('%s into %s in %s (%s)' % (', '.join(tabs), box.id, name, rel))
                for v, (i, at) in found.items():
                    c = next((c for c in par.children if c.id == i), None)
                    if c is None or any(k == 'android:visibility' for k, _ in getattr(c, 'extra', [])):
                        continue
                    hid = [m.start() for m in re.finditer(vis % (re.escape(v), 'GONE'), t) if not under_if(t, m.start())
                           and open_brace(t, m.start()) == open_brace(t, at)]
                    shows = [m.start() for m in re.finditer(vis % (re.escape(v), 'VISIBLE'), t)]
                    guard = r'\bif\s*\([^{]*\)\s*\{[^{}]*' + vis % (re.escape(v), 'GONE') + r'[^{}]*\breturn\b[^{}]*\}'
                    panel = not c.children and container_kind(ctx, c.type) == 'holds' and shows and all(
                        re.search(guard, t[open_brace(t, p):p]) for p in shows)
                    if not hid and not panel:
                        continue
                    if panel and c.id.endswith('_panel'):  # (its parts the code never shows themselves)
                        own = [x for x in par.children if x is not c and x.id and x.id.startswith(c.id[:-len('panel')])
                               and not any(re.search(vis % (re.escape(w), ''), t) for w, (j, _) in found.items() if j == x.id)]
                        par.children, c.children = [x for x in par.children if x not in own], own
                    c.extra = list(getattr(c, 'extra', [])) + [('android:visibility', 'gone')]
                    done.append('%s gone at start in %s (%s)' % (i, name, 'hidden where found' if hid else 'shown only in a mode'))
    return done


_WORDS = {}


def source_words(rel):
    """The words (\\w+) of a source file, split once: a name that a pattern takes whole is among them."""
    if rel not in _WORDS:
        _WORDS[rel] = set(re.findall(r'\w+', rc.source(rel)[0]))
    return _WORDS[rel]


def open_brace(t, pos):
    """The index of the innermost { still open at pos (-1: none)."""
    depth, j = 0, pos
    while j >= 0:
        depth += {'}': 1, '{': -1}.get(t[j], 0)
        if depth < 0:
            break
        j -= 1
    return j


def block_heads(t, pos):
    """(where its head starts, its {) of each block still open at pos, innermost first."""
    j = open_brace(t, pos)
    while j >= 0:
        yield max(t.rfind(';', 0, j), t.rfind('{', 0, j), t.rfind('}', 0, j)) + 1, j
        j = open_brace(t, j - 1)


def under_if(t, pos):
    """Whether the statement at pos runs only under a condition: inside an if's or else's block, or after a braceless if."""
    i = max(t.rfind(';', 0, pos), t.rfind('{', 0, pos), t.rfind('}', 0, pos))
    if re.search(r'\bif\s*\(|\belse\b', t[i + 1:pos]):
        return True
    j = open_brace(t, pos)  # the innermost open block's head
    k = max(t.rfind(';', 0, j), t.rfind('{', 0, j), t.rfind('}', 0, j)) if j >= 0 else -1
    return j >= 0 and bool(re.search(r'\bif\s*\(|\belse\s*$', t[k + 1:j]))


FOUND = re.compile(r'\b(\w+)\s*=\s*(?:\(\s*[\w.]+\s*\)\s*)?(?:\w+\s*\.\s*)?(?:findViewById|\$)(?:<[^>]*>)?\(\s*(?:[\w.]*R\s*\.\s*)?id\s*\.\s*(\w+)\s*\)')  # a variable found by id: (variable, id)


def idle_red_dots(refs, layouts, ctx):
    """A red dot (a RedDotView: it always shows its dot) that no code shows or hides starts gone: nothing
    has news for it (the common header's right red dot is looked up and never used)."""
    told = set()
    for rel in sorted(rc.source_files()):  # (also a file that reaches its views through a binding alone)
        if '/databinding/' in '/' + rel:
            continue
        t = rc.strip_comments(rc.source(rel)[0])
        if 'isib' not in t and 'isGone' not in t:
            continue
        fid = dict(FOUND.findall(t))
        for m in re.finditer(r'(?:id\s*\.\s*(\w+)\s*\)|\b(\w+))\s*(?:\?|!!)?\s*\.\s*(?:setVisibility\s*\(|(?:visibility|isVisible|isGone|isInvisible)\s*=[^=])', t):
            told.add(m.group(1) or fid.get(m.group(2)) or snake(m.group(2)))
        for v, i in fid.items():  # handed to a call that may show or hide it
            if re.search(r'[(,]\s*%s\s*[,)]' % re.escape(v), t):
                told.add(i)
    done = []
    for name in sorted(layouts):
        for n in layouts[name].root.walk():
            if n.id and n.id not in told and snake(n.id) not in told and n.type not in ('include', 'merge') \
                    and 'common.widget.RedDotView' in ctx.classes.ancestors(n.type):
                n.extra = list(getattr(n, 'extra', [])) + [('android:visibility', 'gone')]
                done.append('%s in %s' % (n.id, name))
    return done


SETS_SHOWN = re.compile(r'\b(\w+)\s*(?:\?|!!)?\s*\.\s*(visibility\s*=(?!=)|setVisibility\s*\(|is(?:Visible|Gone|Invisible)\s*=(?!=))'
                        r'([^;\n]*(?:\n\s*[?:][^;\n]*)*)')  # a visibility the code sets: (view, how, the value)
EMPTY_TEST = re.compile(r'(!?)\s*(?:TextUtils\s*\.\s*isEmpty\s*\((?:[^()]|\([^()]*\))*\)|([\w.()?!]+?)\s*(?:\?|!!)?\s*\.\s*(is(?:NullOr|Not)?'
                        r'(?:Empty|Blank))\s*\(\s*\)|[\w.()?!]+?\s*\.\s*length\s*(?:\(\s*\))?\s*(?:(==|<=)|>|!=)\s*0)')


def empty_state(t, value):
    """The state (GONE, INVISIBLE) that a visibility value gives a view while a text is empty, where it tests that
    text's emptiness alone and shows the view otherwise (if (s.isNullOrEmpty()) View.GONE else View.VISIBLE:
    SearchEditLayout.kt:101; TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE: PerfectInfoPresenter.java:350), else None."""
    m = re.fullmatch(r'\s*(?:if\s*\((.+)\)|(.+?)\s*\?)\s*(?:View\s*\.\s*)?(VISIBLE|GONE|INVISIBLE)\s*(?:else|:)\s*'
                     r'(?:View\s*\.\s*)?(VISIBLE|GONE|INVISIBLE)\s*\)?\s*', value, re.S)
    c = m and EMPTY_TEST.fullmatch((m.group(1) or m.group(2)).strip())
    if not c or 'VISIBLE' not in m.group(3, 4) or m.group(3) == m.group(4) or c.group(2) and 'Blank' not in c.group(3) \
            and not re.search(r'(?:\btext|getText\(\)|toString\(\)|trim\(\))$', c.group(2)) and not re.search(
            r'\b%s\s*:\s*(?:CharSequence|String|Editable)\b|\b(?:CharSequence|String|Editable)\s+%s\b' % ((re.escape(c.group(2)),) * 2), t):
        return None  # (a text's: TextUtils, a blank test, a length, or a text, a string or a name typed as one)
    empty = bool(c.group(3) and 'Not' not in c.group(3) or c.group(4) or 'TextUtils' in c.group(0)) != bool(c.group(1))
    state = m.group(3) if empty else m.group(4)
    return None if state == 'VISIBLE' else state  # (one shown while the text is empty: no rule)


def empty_switched(t, method_at):
    """{view: GONE or INVISIBLE} for the views that a method handed a flag (void m(boolean f), fun m(f: Boolean)) hides
    on the branch of if (f) {..} else {..} that an empty text takes and shows on the other, their visibility set nowhere
    else, where every call of m hands it a value that a text's emptiness decides (a variable set just before, as
    !TextUtils.isEmpty(box.getText().toString()) || pending != null; read with the text empty and nothing else given),
    from a text-change callback or a method that one calls among them (updateSendVisibility's send icon)."""
    import res_place as rp

    def close(i):  # (the } that closes the { at i)
        return rp._close(t, i) - 1

    def at_start(e):  # (the value, the text empty and nothing else given; None: not decided by a text's emptiness)
        tests = list(EMPTY_TEST.finditer(e))
        if not tests or any(c.group(2) and 'Blank' not in c.group(3) and not re.search(
                r'(?:\btext|getText\(\)|toString\(\)|trim\(\))$', c.group(2)) for c in tests):
            return None
        e = EMPTY_TEST.sub(lambda c: ' %s ' % (bool(c.group(3) and 'Not' not in c.group(3) or c.group(4)
                                                     or 'TextUtils' in c.group(0)) != bool(c.group(1))), e)
        e = re.sub(r'[\w.()]+\s*([!=])=\s*null\b', lambda m: ' %s ' % (m.group(1) == '='), e)
        e = e.replace('&&', ' and ').replace('||', ' or ').replace('!', ' not ')
        return eval(e) if re.fullmatch(r'(?:\s|\(|\)|True|False|and|or|not)*', e) else None

    text_cb = re.compile(r'(?:after|on|before)TextChanged|doAfterTextChanged|doOnTextChanged')
    out = {}
    for d in re.finditer(r'\b(\w+)\s*\(\s*(?:final\s+)?(?:boolean\s+(\w+)|(\w+)\s*:\s*Boolean)\s*\)\s*(?::\s*Unit\s*)?\{', t):
        meth, f = d.group(1), d.group(2) or d.group(3)
        body = t[d.end():close(d.end() - 1)]
        b = re.search(r'\bif\s*\(\s*(!?)\s*%s\s*\)\s*\{' % f, body)
        if meth in ('if', 'for', 'while', 'switch', 'catch') or not b:
            continue
        a0, a1 = d.end() + b.end(), close(d.end() + b.end() - 1)
        e = re.match(r'\s*else\s*\{', t[a1 + 1:])
        if not e:
            continue
        b0, b1 = a1 + 1 + e.end(), close(a1 + e.end())
        vals, reached = set(), False
        for c in re.finditer(r'(?<![\w.])(?:this\s*\.\s*)?%s\s*\(([^;{]*)\)\s*;' % meth, t):
            arg, (caller, at) = c.group(1).strip(), method_at(t, c.start())
            if re.fullmatch(r'\w+', arg):
                sets = [x for x in re.finditer(r'\b%s\s*=(?!=)\s*([^;]+);' % arg, t[:c.start()]) if x.start() > at]
                arg = sets[-1].group(1) if sets else arg
            vals.add(at_start(arg))
            reached = reached or bool(caller and (text_cb.fullmatch(caller) or any(
                text_cb.fullmatch(method_at(t, x.start())[0] or '') for x in re.finditer(r'(?<![\w.])(?:this\s*\.\s*)?%s\s*\(' % caller, t))))
        if not reached or len(vals) != 1 or None in vals:
            continue
        taken, other = ((a0, a1), (b0, b1)) if vals.pop() != bool(b.group(1)) else ((b0, b1), (a0, a1))  # (by an empty text)
        for w, how in re.findall(r'\b(\w+)\s*(?:\?|!!)?\s*\.\s*(?:setVisibility\s*\(|visibility\s*=)\s*(?:View\s*\.\s*)?(GONE|INVISIBLE)\b', t[taken[0]:taken[1]]):
            sites = [m.start() for m in re.finditer(r'\b%s\s*(?:\?|!!)?\s*\.\s*(?:setVisibility\s*\(|visibility\s*=(?!=)|is(?:Visible|Gone|Invisible)\s*=(?!=))' % w, t)]
            if all(taken[0] <= s < taken[1] or other[0] <= s < other[1] for s in sites) and re.search(
                    r'\b%s\s*(?:\?|!!)?\s*\.\s*(?:setVisibility\s*\(|visibility\s*=)\s*(?:View\s*\.\s*)?VISIBLE\b' % w, t[other[0]:other[1]]):
                out[w] = how
    return out


def hidden_while_empty(refs, layouts, ctx):
    """A view whose visibility the code sets only from a text's emptiness, hidden while it is empty (and maybe hides
    it), starts as the empty text leaves it: nothing is typed or given at first draw (the search box's clear icon,
    SearchEditLayout.kt:101)."""
    import res_place as rp
    done = []
    for rel in sorted(r for r in rc.source_files() if '/databinding/' not in '/' + r):
        t = rc.strip_comments(rc.source(rel)[0])
        if 'isibility' not in t:
            continue
        states = {}
        for m in SETS_SHOWN.finditer(t):
            hides = m.group(2)[0] != 'i' and re.fullmatch(r'\s*(?:View\s*\.\s*)?(?:GONE|INVISIBLE)\s*\)?\s*', m.group(3))
            states.setdefault(m.group(1), set()).add('hides' if hides else empty_state(t, m.group(3)) if m.group(2)[0] != 'i' else None)
        picked = {v: min(s - {'hides'}) for v, s in states.items() if None not in s and len(s - {'hides'}) == 1}
        pkg, imports = file_ctx(t)
        fid = dict(FOUND.findall(t) + rp.ASSIGN[1].findall(t)) if picked else {}  # (val v: T = ..(R.id.x): CardScanAdapter.kt:81)
        names = set(rp.inflated(t, ctx)) | {ctx.binding_layout(b, imports, pkg) for b in set(re.findall(r'\b([A-Z]\w*Binding)\b', t))}
        for n in (n for name in sorted(names) for n in _walk_includes(layouts, name) if n.id) if picked else ():
            v = next((v for v in picked if (fid[v] == n.id if v in fid else rp.camel(n.id) == v)), None)
            if v and not any(k == 'android:visibility' for k, _ in getattr(n, 'extra', [])):
                n.extra = list(getattr(n, 'extra', [])) + [('android:visibility', picked[v].lower())]
                done.append('%s (%s: shown only for a text)' % (n.id, rel))
    return done


def layout_managers(refs, layouts, ctx):
    """A RecyclerView whose layout manager code casts to a GridLayoutManager (or another manager class)
    and never sets gets that manager from the layout (app:layoutManager); one that code gives an adapter
    in a file that names no layout manager at all gets a LinearLayoutManager (a list shows nothing without one)."""
    done = []
    cast = [re.compile(r'\b(\w+)\s*(?:\?|!!)?\.\s*layoutManager\s+as\??\s+([\w.]*LayoutManager)\b'),
            re.compile(r'\(\s*([\w.]*LayoutManager)\s*\)\s*(?:[\w.]*\.)?(\w+)\s*\.\s*getLayoutManager\(\)')]
    for rel in sorted({r[3] for r in refs if '/databinding/' not in r[3]}):
        t, _ = rc.source(rel)
        pkg, imports = file_ctx(t)
        if not re.search(r'layoutManager|LayoutManager', t):
            pairs = [(m.group(1), 'androidx.recyclerview.widget.LinearLayoutManager') for m in re.finditer(
                r'\b(\w+)\s*(?:\?|!!)?\.\s*(?:adapter\s*=[^=]|setAdapter\s*\()', t)]
        else:
            pairs = [(m.group(1), m.group(2)) for m in cast[0].finditer(t)] + [(m.group(2), m.group(1)) for m in cast[1].finditer(t)]
        if not pairs:
            continue
        names = {ctx.binding_layout(b, imports, pkg) for b in set(re.findall(r'\b([A-Z]\w*Binding)\b', t))}
        fid = {m.group(1): m.group(2) for m in re.finditer(
            r'\b(\w+)\s*=\s*(?:\([\w.]+\)\s*)?(?:\w+\s*\.\s*)?findViewById(?:<[^>]*>)?\(\s*(?:[\w.]*R\s*\.\s*)?id\s*\.\s*(\w+)\s*\)', t)}
        names |= code_layout_files(refs, layouts).get(rel, set())
        for var, mgr in pairs:
            if re.search(r'\b%s\s*(?:\?|!!)?\.\s*(?:layoutManager\s*=[^=]|setLayoutManager\s*\()' % var, t):
                continue
            fq = ctx.resolve(mgr, imports, pkg)
            ids = {var, snake(var), fid.get(var)}
            for name in sorted(n for n in names if n in layouts):
                for n in layouts[name].root.walk():
                    if n.id in ids and any(a in ctx.classes.ancestors(n.type) for a in SCROLL_LISTS[:1]) \
                            and (mgr != 'androidx.recyclerview.widget.LinearLayoutManager' or n.type == SCROLL_LISTS[0]) \
                            and not any(k == 'app:layoutManager' for k, _ in getattr(n, 'extra', [])):
                        n.extra = list(getattr(n, 'extra', [])) + [('app:layoutManager', fq)]
                        done.append('%s in %s: %s' % (n.id, name, fq.rsplit('.', 1)[-1]))
    return done


def layer_refs(layouts, ctx):
    """A ConstraintLayout Layer lays out the views it references and fails with none: it references the
    views beside it that its id names (sortLayer: sortByLevel..., rouletteConfigFeeLayer: ...FeeText), else
    all the views beside it."""
    done = []
    for name, lay in sorted(layouts.items()):
        for par in lay.root.walk():
            for n in par.children:
                if n.type != 'androidx.constraintlayout.helper.widget.Layer' or any(
                        k == 'app:constraint_referenced_ids' for k, _ in getattr(n, 'extra', [])):
                    continue
                ws = [w for w in rc.words(n.id or '') if w != 'layer']
                sib = [c for c in par.children if c is not n and c.id and c.type != 'include'
                       and 'androidx.constraintlayout.widget.ConstraintHelper' not in ctx.classes.ancestors(c.type)]
                hit = [c for c in sib if ws and ws[-1] in rc.words(c.id)] or sib
                if hit:
                    n.extra = list(getattr(n, 'extra', [])) + [('app:constraint_referenced_ids', ','.join(c.id for c in hit))]
                    done.append('%s in %s: %s' % (n.id, name, ','.join(c.id for c in hit)))
    return done + __import__('res_call').group_refs(layouts, ctx)  # (a Group the code shows or hides)


def pager2_pages(refs, layouts, ctx):
    """The layouts of ViewPager2 pages (ViewPager2 refuses pages that don't fill it): those of an adapter
    that code hands to a ViewPager2 of its layout (pager.adapter = X(...), or a field of type X), and those
    of a banner adapter (BaseBannerAdapter: the banner is a ViewPager2)."""
    files = code_layout_files(refs, layouts)
    by_class = {}
    for fq, f in ctx.classes.files.items():
        by_class.setdefault(fq.rsplit('.', 1)[-1], set()).add(os.path.relpath(os.path.join(rc.ROOT, f), rc.JAVA))

    def inflated(rel):
        t, _ = rc.source(rel)
        pkg, imports = file_ctx(t)
        out = set(re.findall(r'R\s*\.\s*layout\s*\.\s*(\w+)', t))
        out |= {ctx.binding_layout(b, imports, pkg) for b in re.findall(r'\b([A-Z]\w*Binding)\s*\.\s*inflate\s*\(', t)}
        return {n for n in out if n in layouts}

    pages, adapters = set(), set()
    for rel in sorted({r[3] for r in refs if '/databinding/' not in r[3]}):
        t, _ = rc.source(rel)
        if re.search(r'\bclass\s+\w+[^{]*?(?:extends|:)\s*BaseBannerAdapter\b', t):
            pages |= inflated(rel)
            continue
        if 'adapter' not in t.lower():
            continue
        pkg, imports = file_ctx(t)
        names = {ctx.binding_layout(b, imports, pkg) for b in set(re.findall(r'\b([A-Z]\w*Binding)\b', t))}
        names |= files.get(rel, set())
        pager_ids = {n.id for nm in names if nm in layouts for n in layouts[nm].root.walk()
                     if n.id and 'androidx.viewpager2.widget.ViewPager2' in ctx.classes.ancestors(n.type)}
        for pid in pager_ids:
            f = re.sub(r'_(\w)', lambda m: m.group(1).upper(), pid)
            for m in re.finditer(r'\.\s*%s\s*(?:\?|!!)?\.\s*(?:adapter\s*=|setAdapter\s*\()\s*(?:new\s+)?(\w+)' % f, t):
                x = m.group(1)
                if not x[:1].isupper():
                    tm = re.search(r'\b%s\s*:\s*([A-Z]\w*)|\b%s\s*(?:by\s+lazy\s*\{[^}]*?|=\s*(?:new\s+)?)\b([A-Z]\w*)\s*\(' % (x, x), t)
                    x = tm and (tm.group(1) or tm.group(2))
                if x:
                    adapters.add(x)
    for x in adapters:
        for rel in by_class.get(x, ()):
            if not rel.startswith('..'):
                pages |= inflated(rel)
    return pages


def section_rows(refs, layouts):
    """The layouts code hands to a section of a sectioned list (SectionBuilder's headerLayout, itemLayout,
    footerLayout): the list inflates them as its rows."""
    rows = set()
    for rel in sorted(code_layout_files(refs, layouts)):
        t, _ = rc.source(rel)
        rows |= set(re.findall(r'\.\s*(?:header|item|footer)Layout\s*\(\s*R\s*\.\s*layout\s*\.\s*(\w+)', t))
    return rows & set(layouts)


def flipper_pages(refs, layouts, ctx):
    """A flipper whose current page code binds as a page binding (flipper.currentView.let(PageBinding::bind),
    PageBinding.bind(flipper.getCurrentView())) holds pages of that layout: two, as it flips between them."""
    done = []
    pats = [re.compile(r'\b(\w+)\s*(?:\?|!!)?\s*\.\s*(?:currentView|getCurrentView\(\))\s*(?:\?|!!)?\s*\.\s*let\s*\(\s*([A-Z]\w*Binding)\s*::\s*bind'),
            re.compile(r'\b([A-Z]\w*Binding)\s*\.\s*bind\(\s*(?:[\w.]*\.)?(\w+)\s*(?:\?|!!)?\.\s*(?:currentView|getCurrentView\(\))')]
    for rel in sorted({r[3] for r in refs if '/databinding/' not in r[3]}):
        t, _ = rc.source(rel)
        if 'urrentView' not in t:
            continue
        pkg, imports = file_ctx(t)
        pairs = {(m.group(1), m.group(2)) for m in pats[0].finditer(t)} | {(m.group(2), m.group(1)) for m in pats[1].finditer(t)}
        if not pairs:
            continue
        names = {ctx.binding_layout(b, imports, pkg) for b in set(re.findall(r'\b([A-Z]\w*Binding)\b', t))}
        names |= code_layout_files(refs, layouts).get(rel, set())
        for var, b in sorted(pairs):
            page = ctx.binding_layout(b, imports, pkg)
            if page not in layouts:
                continue
            for name in sorted(n for n in names if n in layouts and n != page):
                for n in layouts[name].root.walk():
                    if n.id in (var, snake(var)) and not n.children \
                            and 'android.widget.ViewAnimator' in ctx.classes.ancestors(n.type):
                        n.children = [Node('include', None, include=page), Node('include', None, include=page)]
                        done.append('%s in %s: %s' % (n.id, name, page))
    return done


SHAPE_BG = 'layout_shape_background'


def shape_backgrounds(refs, layouts, ctx):
    """A view whose background code casts to a GradientDrawable (itself, or through a helper it hands the
    view to: setGradientColor(view, colour)) has a shape as its background (SHAPE_BG, written by res-gen); in the
    layouts the class names, else in each layout holding every view it looks up (CoupleRankHolder.java:243)."""
    helpers = set()
    casts = r'\(\s*GradientDrawable\s*\)\s*%s\s*\.\s*getBackground\(\)|\b%s\s*(?:\?|!!)?\.\s*background\s+as\??\s+GradientDrawable'
    for rel in rc.source_files():
        t, _ = rc.source(rel)
        if 'GradientDrawable' not in t:
            continue
        for m in re.finditer(r'\b(\w+)\s*\(\s*(?:final\s+)?View\s+(\w+)\s*[,)]', t):
            b0, b1 = enclosing_block(t, m.end() + t[m.end():].find('{') + 1)
            if re.search(casts % (m.group(2), m.group(2)), t[b0:b1]):
                helpers.add(m.group(1))
    files = code_layout_files(refs, layouts)
    done = []
    for rel in sorted(rc.source_files()):
        t, _ = rc.source(rel)
        if '/databinding/' in '/' + rel or 'GradientDrawable' not in t and not any(h in t for h in helpers):
            continue
        fid = {m.group(1): m.group(2) for m in re.finditer(
            r'\b(\w+)\s*=\s*(?:\([\w.]+\)\s*)?(?:\w+\s*\.\s*)?findViewById(?:<[^>]*>)?\(\s*(?:[\w.]*R\s*\.\s*)?id\s*\.\s*(\w+)\s*\)', t)}
        looked = set(fid.values())
        ids = set()
        for var, rid in fid.items():
            if re.search(casts % (var, var), t) or any(
                    re.search(r'\b%s\s*\(\s*%s\s*,' % (h, var), t) for h in helpers):
                ids.add(rid)
        for name in sorted(files.get(rel) or [n for n in layouts if ids and len(looked) > 1 and looked <= {
                v.id for v in layouts[n].root.walk() if v.type not in ('include', 'merge')}]):
            for n in layouts[name].root.walk():
                if n.id in ids and n.type not in ('include', 'merge'):
                    n.extra = list(getattr(n, 'extra', [])) + [('android:background', '@drawable/' + SHAPE_BG)]
                    done.append('%s in %s' % (n.id, name))
    return done


def overlay_pages(refs, layouts, ctx):
    """A fragment that code adds into the window's content (add(android.R.id.content, f)), itself or through
    a method that adds the fragment it is handed, lies over the screen's own layout: its page's root has the
    window's background and takes the taps, so the screen beneath neither shows through nor gets them."""
    add = r'\.\s*add\s*\(\s*android\s*\.\s*R\s*\.\s*id\s*\.\s*content\s*,\s*'
    adders = set()
    for rel in rc.source_files():
        t, _ = rc.source(rel)
        for m in re.finditer(r'\b(\w+)\s*\(\s*(?:final\s+)?(?:\w+\s*:\s*)?[\w.]*Fragment\s+(\w+)\s*\)|\bfun\s+(\w+)\s*\(\s*(\w+)\s*:\s*[\w.]*Fragment\??\s*\)', t):
            name, par = (m.group(1), m.group(2)) if m.group(1) else (m.group(3), m.group(4))
            b0, b1 = enclosing_block(t, m.end() + t[m.end():].find('{') + 1)
            if re.search(add + re.escape(par) + r'\s*[,)]', t[b0:b1]):
                adders.add(name)
    made = r'(?:new\s+)?([A-Z]\w*)\s*(?:\.\s*newInstance\s*)?\('
    pats = [add + made] + [r'\b%s\s*\(\s*' % re.escape(a) + made for a in sorted(adders)]
    done = []
    for rel in rc.source_files():
        t, _ = rc.source(rel)
        if 'android.R.id.content' not in t and not any(a in t for a in adders):
            continue
        pkg, imports = file_ctx(t)
        for pat in pats:
            for m in re.finditer(pat, t):
                fq = ctx.classes.resolve(m.group(1), imports, pkg)
                if 'androidx.fragment.app.Fragment' not in ctx.classes.ancestors(fq) or fq not in ctx.classes.files:
                    continue
                ft = open(os.path.join(rc.ROOT, ctx.classes.files[fq]), encoding='utf-8', errors='replace').read()
                fpkg, fimports = file_ctx(ft)
                names = re.findall(r'\binflate\s*\(\s*R\s*\.\s*layout\s*\.\s*(\w+)', ft) + [
                    ctx.binding_layout(b, fimports, fpkg) for b in re.findall(r'\b([A-Z]\w*Binding)\s*\.\s*inflate\s*\(', ft)]
                for name in names:
                    root = layouts.get(name) and layouts[name].root
                    if root is None or root.type in ('merge', 'include') or \
                            any(k == 'android:background' for k, _ in getattr(root, 'extra', [])):
                        continue
                    root.extra = list(getattr(root, 'extra', [])) + [
                        ('android:background', '?android:attr/windowBackground'), ('android:clickable', 'true')]
                    done.append('%s (%s)' % (name, fq))
    return done


def smart_tab_views(refs, layouts, ctx):
    """A SmartTabLayout whose tabs code looks into for a text view by id (tab = tabs.getTabAt(i);
    tab.findViewById(R.id.custom_text)) takes its tabs from a tab layout holding that view
    (app:stl_customTabTextLayoutId / stl_customTabTextViewId): custom_tab when it does, else the first such."""
    smart = 'com.ogaclejapan.smarttablayout.SmartTabLayout'
    done = []
    for rel in sorted({r[3] for r in refs if '/databinding/' not in r[3]}):
        t, _ = rc.source(rel)
        if 'getTabAt' not in t or 'SmartTabLayout' not in t:
            continue
        tabs = {m.group(1): m.group(2) for m in re.finditer(
            r'\b(\w+)\s*=\s*(?:\([\w.]+\)\s*)?findViewById(?:<[^>]*>)?\(\s*(?:[\w.]*R\s*\.\s*)?id\s*\.\s*(\w+)\s*\)', t)}
        for m in re.finditer(r'\b(\w+)\s*=\s*(\w+)\s*\.\s*getTabAt\(', t):
            tab, tl = m.groups()
            for x in re.findall(r'\b%s\s*(?:\?|!!)?\.\s*findViewById(?:<[^>]*>)?\(\s*(?:[\w.]*R\s*\.\s*)?id\s*\.\s*(\w+)\s*\)' % tab, t):
                holders = [n for n in sorted(layouts) if re.match(r'custom\w*tab', n) and any(
                    c.id == x and 'android.widget.TextView' in ctx.classes.ancestors(c.type) for c in layouts[n].root.walk())]
                if not holders or tl not in tabs:
                    continue
                page = 'custom_tab' if 'custom_tab' in holders else holders[0]
                # its own layouts, or the header's tab strip when it puts its tabs there (initHeaderTab)
                mine = code_layout_files(refs, layouts).get(rel, set())
                for name, lay in sorted(layouts.items()):
                    if name not in mine and not (name.startswith('common_header_tab') and 'initHeaderTab' in t):
                        continue
                    for n in lay.root.walk():
                        if n.id == tabs[tl] and smart in ctx.classes.ancestors(n.type) and not getattr(n, 'extra', None):
                            n.extra = [('app:stl_customTabTextLayoutId', '@layout/' + page),
                                       ('app:stl_customTabTextViewId', '@id/' + x)]
                            done.append('%s in %s: %s' % (n.id, name, page))
    return done


def _walk_includes(layouts, name, seen=()):
    """The views of a layout and of the layouts it includes."""
    lay = layouts.get(name)
    if lay is None or name in seen:
        return
    for n in lay.root.walk():
        yield n
        if n.type == 'include':
            yield from _walk_includes(layouts, n.include, seen + (name,))


def _with_includes(layouts, name, seen=()):
    """The ids of a layout and of the layouts it includes."""
    lay = layouts.get(name)
    if lay is None or name in seen:
        return set()
    ids = set()
    for n in lay.root.walk():
        if n.id:
            ids.add(n.id)
        if n.type == 'include':
            ids |= _with_includes(layouts, n.include, seen + (name,))
    return ids


BLANK_PAGE = 'vertical_pager_blank_page'  # the pages of a VerticalViewPager above and below its page


def fill_bare_pages(refs, layouts, ctx):
    """A screen whose content view (setContentView) is a bare container, whose binding names no child,
    looks up its views in another layout: the one that holds most of them is its page (a VerticalViewPager
    takes it as the middle of three pages, the one setToScreen shows, all as high as the pager: lay.page),
    and a layout that holds all of the views it still lacks goes into the empty container it looks up just
    before them. Views that no layout holds sit in its page; a view of the root's own type without a layout
    is the root."""
    done, filled = [], set()
    held = {name: _with_includes(layouts, name) for name in layouts}
    by_file = {}
    for r in refs:
        if '/databinding/' not in r[3] and r[1] in ('id', 'layout'):
            by_file.setdefault(r[3], []).append(r)
    for rel in sorted(by_file):
        rs = by_file[rel]
        t, _ = rc.source(rel)
        content = None
        for r in rs:
            _, s, _ = rc.ref_pos(r)
            call = rc.enclosing_call(t, s) if s is not None and r[1] == 'layout' else None
            if call and call[0] == 'setContentView':
                content = r[2]
        lay = layouts.get(content)
        if lay is None or lay.root.children or container_kind(ctx, lay.root.type) != 'holds':
            continue
        fi = FileInfo(rel)
        looks = []
        for r in rs:
            if r[1] != 'id':
                continue
            _, s, e = rc.ref_pos(r)
            call = rc.enclosing_call(t, s) if s is not None else None
            if not call or call[0] not in ('findViewById', '$'):
                continue
            looks.append((s, r[2], resolve_view_type(ctx, fi, lookup_type(fi, t, s, e, call))))
        looks.sort()
        missing = [l for l in looks if l[1] not in _with_includes(layouts, content)]
        if len(missing) < 2:
            continue
        def best(ids, need_all):
            want = {i for _, i, _ in ids}
            cands = []
            for name in layouts:
                if name == content or name in filled or name not in held:
                    continue
                has = held[name]
                k = len(want & has)
                if k >= 2 and (not need_all or k == len(want)):
                    cands.append((-k, not name.endswith(content), len(has), name))
            return min(cands)[3] if cands else None
        page = best(missing, False)
        if page is None:
            continue
        inc = Node('include', None, include=page)
        if lay.root.type == 'common.widget.VerticalViewPager':
            # its pages are as high as the pager: it scrolls by the first page's height
            if BLANK_PAGE not in layouts:
                layouts[BLANK_PAGE] = Layout(BLANK_PAGE)
                layouts[BLANK_PAGE].root = Node('android.widget.FrameLayout')
            layouts[page].page = True
            lay.root.children = [Node('include', None, include=BLANK_PAGE), inc, Node('include', None, include=BLANK_PAGE)]
        else:
            lay.root.children = [inc]
        filled.add(content)
        page_ids = _with_includes(layouts, page)
        rest = [l for l in missing if l[1] not in page_ids]
        extra = []
        # views of one other layout, looked up one after another after an empty container of the page
        i = 0
        while i < len(rest):
            j = i
            while j + 1 < len(rest) and looks.index(rest[j + 1]) == looks.index(rest[j]) + 1:
                j += 1
            run, other = rest[i:j + 1], None
            k = looks.index(run[0])
            box = None
            if k > 0:
                box = next((n for n in layouts[page].root.walk() if n.id == looks[k - 1][1] and not n.children
                            and container_kind(ctx, n.type) == 'holds'), None)
            while box is not None and len(run) >= 2:
                other = best(run, True)
                if other:
                    break
                run = run[:-1]
            if other:
                box.children.append(Node('include', None, include=other))
                done.append('%s: %s in %s' % (content, other, box.id))
                i += len(run)
            else:
                extra.append(rest[i])
                i += 1
        for _, rid, typ in extra:
            if typ == lay.root.type and not lay.root.id:
                lay.root.id = rid
            elif not any(rid in h for h in held.values()) and container_kind(ctx, layouts[page].root.type) == 'holds':
                layouts[page].root.children.append(Node(typ if typ != VIEW else 'android.view.View', rid))
        done.append('%s: page %s' % (content, page))
    return done


def nest_param_lookups(refs, layouts, ctx):
    """A method that looks up views inside a container it is given (p.findViewById(R.id.x) on its parameter
    p) finds them inside each container that its callers hand it (binding.fooBar, or a view found by id):
    x sits in that container."""
    import res_place as rp
    done = []
    files = code_layout_files(refs, layouts)
    meth = re.compile(r'\b(\w+)\s*\(\s*(?:final\s+)?[\w.]+\s+(\w+)\s*[,)][^;{]*\{')
    calls = []
    for rel in sorted(rc.source_files()):
        t = rc.strip_comments(rc.source(rel)[0])
        if 'findViewById' not in t:
            continue
        cls = os.path.basename(rel).split('.')[0]
        for m in meth.finditer(t):
            name, p = m.group(1), m.group(2)
            b0, b1 = m.end(), enclosing_block(t, m.end())[1]
            inner = re.findall(r'\b%s\s*\.\s*findViewById(?:<[^>]*>)?\(\s*(?:[\w.]*R\s*\.\s*)?id\s*\.\s*(\w+)' % p,
                               t[b0:b1])
            if inner and name not in ('if', 'for', 'while', 'switch', 'catch'):
                calls.append((cls, name, set(inner)))
    find = re.compile(r'\b(\w+)\s*=\s*(?:\(\s*[\w.]+\s*\)\s*)?(?:\w+\s*\.\s*)?(?:findViewById|\$)(?:<[^>]*>)?\(\s*'
                      r'(?:[\w.]*R\s*\.\s*)?id\s*\.\s*(\w+)\s*\)')
    stubs = {n.id for lay in layouts.values() for n in lay.root.walk() if n.type == 'android.view.ViewStub'}
    for rel in sorted(rc.source_files()):
        t = rc.strip_comments(rc.source(rel)[0])
        here = os.path.basename(rel).split('.')[0]
        fid = None
        hits, words = [], source_words(rel)
        for cls, name, inner in calls:
            if name not in words:
                continue  # (the call names the method whole: a word of the file, else no match)
            # called through its class (or made, if a constructor), or plainly in the class that defines it
            call = re.compile(r'\b(?:%s\s*\.\s*%s)%s\s*\(\s*([\w.]+)\s*[,)]' % (cls, r'|new\s+' * (name == cls), name)
                              if cls != here else r'(?<![\w.])%s\s*\(\s*([\w.]+)\s*[,)]' % name)
            hits += [(m.group(1), inner) for m in call.finditer(t)]
        # a stub whose views code looks up in a container once it inflates (if (id == R.id.s) { v.findViewById(..) })
        for sid, block in stub_blocks().get(rel, ()):
            hits += [(v, {sid}) for v in re.findall(r'\b(\w+)\s*\.\s*findViewById\(', block) if sid in stubs]
        for given, inner in hits:
            if fid is None:  # fields found by id in the class or in a class it extends (once a file)
                fid = {x.group(1): x.group(2) for a in reversed(ctx.classes.ancestors(rel.rsplit('.', 1)[0].replace(os.sep, '.')))
                       if a in ctx.classes.files for x in find.finditer(rc.strip_comments(rp.class_text(ctx, a)))}
                fid.update({x.group(1): x.group(2) for x in find.finditer(t)})
            arg = given.split('.')[-1]
            cid = fid.get(arg)
            if cid is None and '.' in given:
                cid = arg if arg in ctx.known_ids else snake(arg) if snake(arg) in ctx.known_ids else None
            if not cid:
                continue
            for lay in layouts.values():
                box = next((n for n in lay.root.walk() if n.id == cid and n.type not in ('include', 'merge')), None)
                if box is None or container_kind(ctx, box.type) != 'holds':
                    continue
                for par in list(lay.root.walk()):
                    for c in list(par.children):
                        if c.id in inner and par is not box and c not in list(box.walk()) and box not in list(c.walk()):
                            par.children.remove(c)
                            box.children.append(c)
                            done.append('%s into %s in %s' % (c.id, cid, lay.name))
    return done + nest_shown_groups(layouts, ctx) + nest_icon_parts(layouts, ctx) + nest_sized_covers(layouts, ctx) + \
        nest_switched_panels(layouts, ctx)


def method_bodies(t, skip=('if', 'for', 'while', 'switch', 'catch', 'when', 'let', 'apply')):
    """{name: its body} of the methods of a source text, a name's first one, the blocks named in skip left out."""
    import res_place as rp
    meths = {}
    for m in re.finditer(r'\b(\w+)\s*\([^()]*\)\s*(?::\s*[\w.<>?]+\s*)?\{', t):
        if m.group(1) not in skip:
            meths.setdefault(m.group(1), t[m.end():rp._close(t, m.end() - 1)])
    return meths


_USERS = None


def binding_users():
    """{binding class: the files that use it (not the generated bindings)}, read once."""
    global _USERS
    if _USERS is None:
        _USERS = {}
        for rel in sorted(rc.source_files()):
            for b in set(re.findall(r'\b([A-Z]\w*Binding)\b', rc.source(rel)[0])) if '/databinding/' not in rel else ():
                _USERS.setdefault(b, []).append(rel)
    return _USERS


def nest_switched_panels(layouts, ctx):
    """A frame's empty containers that the code switches (a method shows one and hides the others: GameRoomContainerView.kt:103
    showProgressView shows flDownloadParent, hides flLoadNewParent) hold the loose views that the methods showing
    only that panel set up (directly or through the file's methods they call: tvRetry, ivGameLogo via loadGameLogo);
    a view named like another plus a suffix (tvProgress, tvProgressNew) sits where the suffix's other pairs sit; the
    panels and the loose views that no switching method hides lie in a column in the frame's middle, over the rest."""
    import res_place as rp
    done, users = [], binding_users()
    for lay in layouts.values():
        cls = re.sub(r'(?:^|_)(\w)', lambda m: m.group(1).upper(), lay.name) + 'Binding'
        for par in list(lay.root.walk()) if cls in users else ():
            frame = 'android.widget.FrameLayout' in ctx.classes.ancestors(par.type)
            if not frame and 'androidx.constraintlayout.widget.ConstraintLayout' not in ctx.classes.ancestors(par.type):
                continue  # (a frame, which draws its loose views over each other, or a ConstraintLayout: ui_call)
            kid = {re.sub(r'_(\w)', lambda m: m.group(1).upper(), n.id): n for n in par.children if n.id}
            empty = {k for k, n in kid.items() if not n.children and container_kind(ctx, n.type) == 'holds'}
            if len(empty) < 2:
                continue
            owner, panels, hidden, tapped, branches = {}, set(), set(), set(), []  # view -> the panels whose showing methods set it up
            for rel in users.get(cls, ()):
                t = rc.strip_comments(rc.source(rel)[0])
                tapped |= set(re.findall(r'\bbinding\s*\.\s*(\w+)\s*\.\s*setOnClickListener\b', t))
                branches += [{rp.camel(i) for i in re.findall(r'R\s*\.\s*id\s*\.\s*(\w+)', b)}
                             for b in re.findall(r'(?:R\s*\.\s*id\s*\.\s*\w+\s*,\s*)*R\s*\.\s*id\s*\.\s*\w+\s*->', t)]
                meths = method_bodies(t)
                def reach(body, seen):
                    out = set(re.findall(r'\bbinding\s*\.\s*(\w+)', body))
                    for c in set(re.findall(r'(?<![\w])(\w+)\s*\(', body)) & set(meths) - seen:
                        out |= reach(meths[c], seen | {c})
                    return out
                vis = r'\bbinding\s*\.\s*(\w+)\s*\.\s*(?:isVisible\s*=\s*%s\b|visibility\s*=\s*View\s*\.\s*%s\b|setVisibility\s*\(\s*View\s*\.\s*%s\s*\))'
                switch = {name: shown for name, body in meths.items()
                          for shown in [set(re.findall(vis % ('true', 'VISIBLE', 'VISIBLE'), body)) & empty]
                          if len(shown) == 1 and set(re.findall(vis % ('false', 'GONE', 'GONE'), body)) & empty - shown
                          and name[:1].islower()}  # (no class's body: `: CardViewHolder(itemView) {`)
                panels |= set().union(*switch.values()) if switch else set()
                hidden |= {v for name in switch for v in re.findall(vis % ('false', 'GONE', 'GONE'), meths[name])}
                for name, shown in switch.items():  # (not through another switching method: a delayed showRetryView)
                    # (nor a view it hides as it shows its panel: CallUI.showTalking's videoUserInfoGroup)
                    for v in reach(meths[name], set(switch)) - empty - set(re.findall(vis % ('false', 'GONE', 'GONE'), meths[name])):
                        if v in kid:
                            owner.setdefault(v, set()).update(shown)
            place = {v: next(iter(p)) for v, p in owner.items() if len(p) == 1}
            for _ in range(2):  # the pairs named x and x+suffix: each side where the suffix's other pairs lie
                for v in kid:
                    for x, y in [(v, w) for w in kid if w.startswith(v) and w[len(v):len(v) + 1].isupper()] + \
                                [(w, v) for w in kid if v.startswith(w) and v[len(w):len(w) + 1].isupper()]:
                        sfx, mine = y[len(x):], v == x
                        sides = {(place[a], place[a + sfx]) for a in kid if a + sfx in kid and a != x
                                 and a in place and a + sfx in place and place[a] != place[a + sfx]}
                        if v not in place and len(sides) == 1:
                            place[v] = next(iter(sides))[0 if mine else 1]
            # a loose view the code taps, named with the leading word of the views placed in one panel alone, sits
            # there too (CallUI: calledAnswerTv beside calledSwitchToAudio, callingHangupTv beside callingSpeakerOn)
            lead = {v: re.match(r'[a-z]*', v).group(0) for v in kid}
            panel_of = {}
            for v, pid in place.items():
                panel_of.setdefault(lead[v], set()).add(pid)
            for v in sorted(set(kid) - set(place) - empty - hidden):
                if v in tapped and lead[v] != v and len(lead[v]) > 3 and len(panel_of.get(lead[v], ())) == 1:
                    place[v] = next(iter(panel_of[lead[v]]))
            # one a click branch names with a view of one panel sits in the panel the branches pair that panel with
            # (CallUI.kt:429 call_ui_hangup with callingHangupTv; :431 callingSpeakerOn with talkingSpeakerOn)
            twin = {}
            for b in branches:
                for a in b & set(place):
                    twin.setdefault(place[a], set()).update(place[c] for c in b & set(place) if place[c] != place[a])
            for b in branches:
                ps = {place[a] for a in b if a in place}
                for v in sorted(b & set(kid) & tapped - set(place) - empty - hidden):
                    if len(ps) == 1 and len(twin.get(min(ps), ())) == 1:
                        place[v] = min(twin[min(ps)])
            for v, pid in sorted(place.items()):
                n = kid[v]
                if n in par.children:
                    par.children.remove(n)
                    kid[pid].children.append(n)
                    done.append('%s into %s in %s' % (n.id, kid[pid].id, lay.name))
            # the panels and the loose views no switching method hides (shown while a panel shows: the hint,
            # GameRoomContainerView.kt:88) lie one below another in a column in the frame's middle, over its other views
            col = [n for k, n in kid.items() if n in par.children and (k in panels or k not in hidden and not n.children
                                                                       and container_kind(ctx, n.type) == 'leaf')]
            if frame and panels and len(col) > len(panels):
                box = Node('android.widget.LinearLayout')
                box.children = sorted(col, key=lambda n: n in [kid[k] for k in panels])
                box.extra = [('android:layout_gravity', 'center'), ('android:gravity', 'center_horizontal')]
                par.children = [c for c in par.children if c not in col] + [box]
                done.append('%s in a column in %s' % (' '.join(n.id for n in box.children), lay.name))
    return done


def nest_sized_covers(layouts, ctx):
    """Views that one method sizes to a square of the size it is given (setLayoutParamsWidthAndHeight(v, w, w)),
    called in one block with a smaller size than another such method (ZenlaRioUI.java:133-140: the turntable 180,
    its progress ring 204), lie centered over the larger one's view: both in a FrameLayout in its place, the ring its
    own layout draws at the middle of that view; so does a plain view the code only taps that a class finds between
    them (ZenlaRioFunPanel.java:123-125: shareAvatar, eventView, emptyImg), their tap area (:167, the playlist)."""
    import copy
    import res_place as rp
    done, pairs, orders = [], set(), []
    for rel in sorted(rc.source_files()):
        t = rc.strip_comments(rc.source(rel)[0])
        orders.append([i for _, i in FOUND.findall(t)] if 'findViewById' in t else [])
        if 'WidthAndHeight' not in t:
            continue
        fid = dict(FOUND.findall(t))
        square = {}  # method -> the ids of the views it sizes to a square of its size
        for m in re.finditer(r'\b(\w+)\s*\(\s*(?:final\s+)?View\s+\w+\s*,\s*int\s+(\w+)\s*\)\s*\{', t):
            b0, b1 = enclosing_block(t, m.end())
            ids = [fid.get(v) for v in re.findall(r'\w*WidthAndHeight\s*\(\s*(\w+)\s*,\s*%s\s*,\s*%s\s*\)' % ((m.group(2),) * 2), t[b0:b1])]
            if ids and all(ids):
                square[m.group(1)] = ids
        blocks = {}  # calling block -> [(size, method)]
        for m in re.finditer(r'(?<![\w.])(%s)\s*\(\s*\w+\s*,\s*(\w+)\s*\)\s*;' % '|'.join(square or ['$^']), t):
            b0, b1 = enclosing_block(t, m.start())
            size = m.group(2) if m.group(2).isdigit() else next(iter(re.findall(r'\bint\s+%s\s*=\s*(\d+)\s*;' % m.group(2), t[b0:m.start()])[-1:]), None)
            if size:
                blocks.setdefault(b0, []).append((int(size), m.group(1)))
        pairs |= {(tuple(square[min(s)[1]]), square[max(s)[1]][0]) for s in blocks.values()
                  if len(s) == 2 and min(s)[0] < max(s)[0] and len(square[max(s)[1]]) == 1}
    for covers, under in sorted(pairs):
        for lay in layouts.values():
            for par in list(lay.root.walk()):
                ring = next((n for n in par.children if n.id == under or n.type == 'include' and n.tag and
                             n.include in layouts and layouts[n.include].root.id == under), None)
                taps = {o[i] for o in orders for i in range(1, len(o) - 1) if o[i - 1] in covers and o[i + 1] in covers}
                tops = [n for n in par.children if n.id in covers or n.id in taps and n.type == VIEW and rp.does('tap', n)
                        and not rp.does('image', n)]
                if ring is None or not tops:
                    continue
                box = Node('android.widget.FrameLayout')
                par.children = [box if n is ring else n for n in par.children if n not in tops]
                if ring.type == 'include':  # (data binding finds it by its tag: its views inline, as inline_tagged puts them)
                    tag, ring = ring.tag, copy.deepcopy(layouts[ring.include].root)
                    ring.tag = tag
                box.children = [ring] + tops
                for n in box.children:
                    n.extra = list(getattr(n, 'extra', [])) + [('android:layout_gravity', 'center')]
                for own in [layouts[x].root for x in rp.into_itself(ctx, ring.type) if x in layouts] if ring.type in ctx.classes.files else ():
                    for n in own.children if 'androidx.constraintlayout.widget.ConstraintLayout' in ctx.classes.ancestors(own.type) else ():
                        if container_kind(ctx, n.type) == 'leaf' and ('app:layout_constraintEnd_toEndOf', 'parent') not in getattr(n, 'extra', []):
                            n.extra = list(getattr(n, 'extra', [])) + [('app:layout_constraintEnd_toEndOf', 'parent')]
                done.append('%s over %s in %s' % (', '.join(n.id for n in tops), under, lay.name))
    return done


def nest_icon_parts(layouts, ctx):
    """An image beside an empty holder named for its background (ivAddMusic, ivAddMusicBg), of the kind the code casts the
    image's layout params to (ZenlaRioFunPanel.java:392-401 sizes the two together: a 40dp background, a 14dp icon), lies
    in it at its middle; two texts named for the current and the total of one thing (tvCurrentTime, tvTotalTime: a song's
    progress, SongProgressLayout.kt:25-31) lie on one line, at its two ends, in a FrameLayout in the first one's place. An
    empty holder x_layout that the code shows in a method that shows x (ZenlaRioFunPanel.java:528-531 bindPlayingCover:
    shareUserNameView, shareUserNameLayout) holds x and the one text named x_* beside it (its tip), the two on one line."""
    import res_place as rp
    cast, shows = set(), set()
    for rel in sorted(rc.source_files()):
        t = rc.strip_comments(rc.source(rel)[0])
        fid = dict(FOUND.findall(t)) if 'LayoutParams' in t or 'setVisibility' in t else {}
        cast |= {(fid[v], k) for k, v in re.findall(r'\(\s*(\w+)\s*\.\s*LayoutParams\s*\)\s*(\w+)\s*\.\s*getLayoutParams\(', t) if v in fid}
        for m in rp.FUNS.finditer(t) if fid else ():
            body = t[m.end():rp._close(t, m.end() - 1)]
            shown = {fid[v] for v in re.findall(r'\b(\w+)\s*\.\s*setVisibility\s*\(', body) if v in fid}
            shows |= {(h, h[:-len('_layout')]) for h in shown if h.endswith('_layout') and h[:-len('_layout')] in shown}
    done = []
    for lay in layouts.values():
        for par in list(lay.root.walk()):
            for box in [b for b in par.children if any(b.id == h for h, _ in shows) and not b.children and container_kind(ctx, b.type) == 'holds']:
                x = box.id[:-len('_layout')]
                texts = [c for c in par.children if c is not box and c.id and (c.id == x or c.id.startswith(x + '_'))
                         and 'android.widget.TextView' in ctx.classes.ancestors(c.type)]
                if len(texts) != 2 or not any(c.id == x for c in texts):
                    continue
                par.children = [c for c in par.children if c not in texts]
                box.children = [Node('android.widget.FrameLayout')]
                for c, end in zip(texts, ('start', 'end')):
                    box.children[0].children.append(c)
                    c.extra = list(getattr(c, 'extra', [])) + [('android:layout_gravity', end)]
                done.append('%s into %s in %s' % (', '.join(c.id for c in texts), box.id, lay.name))
            for c in list(par.children):
                bg = next((b for b in par.children if c.id and b.id in (c.id + 'Bg', c.id + '_bg') and not b.children and
                           container_kind(ctx, b.type) == 'holds' and (c.id, b.type.rsplit('.', 1)[-1]) in cast), None)
                if bg is not None and container_kind(ctx, c.type) == 'leaf':
                    par.children.remove(c)
                    bg.children.append(c)
                    c.extra = list(getattr(c, 'extra', [])) + [('android:layout_centerInParent', 'true') if rp.base_of(
                        ctx, bg.type) == 'rl' else ('android:layout_gravity', 'center')]
                    done.append('%s into %s in %s' % (c.id, bg.id, lay.name))
                total = next((b for b in par.children if c in par.children and c.id and b is not c and 'Current' in c.id and
                              b.id == c.id.replace('Current', 'Total')), None)
                if total is not None and all('android.widget.TextView' in ctx.classes.ancestors(n.type) for n in (c, total)):
                    box = Node('android.widget.FrameLayout')
                    par.children = [box if n is c else n for n in par.children if n is not total]
                    box.children = [c, total]
                    c.extra = list(getattr(c, 'extra', [])) + [('android:layout_gravity', 'start')]
                    total.extra = list(getattr(total, 'extra', [])) + [('android:layout_gravity', 'end')]
                    done.append('%s, %s on one line in %s' % (c.id, total.id, lay.name))
    return done


def nest_row_texts(layouts, ctx):
    """An empty row the code taps (layout_audio_mode: DevicesSettingUI.java:83 opens AudioModeSelectorUI) holds the
    leaves beside it named for the same thing and for their kind (audio_mode_tips, the mode's name :62-63; X_hint,
    cb_X, X_arrow, X_switch), which nest_named_parts leaves loose, so a user sees which row shows and toggles what; also
    a bar (home_network_unavailable_bar, HomeUI.java:405-427: its text goes when the code hides it, online)."""
    import res_place as rp
    rows, kinds = {'layout', 'll', 'rl', 'container', 'bar'}, {'text', 'tv', 'tips', 'tip', 'hint', 'desc', 'value', 'iv', 'img',
                                                       'icon', 'image', 'arrow', 'cb', 'checkbox', 'switch', 'sw'}
    part = lambda i, drop: tuple(w for w in rc.words(i) if w not in drop) if set(rc.words(i)) & drop and set(rc.words(i)) - drop else None
    leaf = lambda c: not c.children and any(k in ctx.classes.ancestors(c.type) for k in (
        'android.widget.TextView', 'android.widget.ImageView'))  # (a CompoundButton is a TextView)
    done = []
    for name in sorted(layouts):
        if rp.is_bar_layout(name) or rp.spaced_in_row(ctx, layouts[name]):
            continue
        for par in list(layouts[name].root.walk()):
            boxes = {}
            for b in par.children:
                if b.id and (not b.children or getattr(b, 'row', False)) and b.type not in ('include', 'merge') and container_kind(ctx, b.type) == 'holds' \
                        and (rp.tapped_in(b, name) or rp.shown(b)) and part(b.id, rows):
                    boxes.setdefault(part(b.id, rows), []).append(b)
            for c in [c for c in par.children if c.id and leaf(c) and len(boxes.get(part(c.id, kinds), ())) == 1]:
                box = boxes[part(c.id, kinds)][0]
                if not rp.tapped_in(box, name) and not _shown_with(box, c):
                    continue
                par.children.remove(c)
                box.children.append(c)
                box.row = True
                box.children.sort(key=lambda c: 'android.widget.TextView' not in ctx.classes.ancestors(c.type))
                done.append('%s into %s in %s' % (c.id, box.id, name))
    return done


def nest_stem_parts(layouts, ctx):
    """An empty container named STEM_layout/_parent/_container/_ll/_rl/_lay that a file inflating the layout shows holds
    the views beside it named STEM or STEM_* (the longest stem wins), in their order: each a state shown one at a time
    (download_layout, match_layout, match_success_layout: GameOutDownloadDialog.kt:379-381,438-440,521-523), or a bar's
    preview (chat_quote_parent: name, content, close icon; ChatInputRecorderBox.java:320-332,1649,1664,1737,1884).
    Not the app's own container (MessageLeftLayout fills itself), nor numbered views (gift_num1: cells of an array)."""
    import res_place as rp
    anc = lambda c: ctx.classes.ancestors(c.type)
    done = []
    for name in sorted(layouts):
        for par in list(layouts[name].root.walk()):
            boxes = {m.group(1) + '_': b for b in par.children for m in [re.match(
                r'(\w+?)_(?:layout|parent|container|ll|rl|lay)$', b.id or '')] if m and not b.children and b.type not in (
                'include', 'merge') and b.type not in ctx.classes.files and container_kind(ctx, b.type) == 'holds' and
                rp.called_on(b, rp.SHOWS, ('VISIBLE', 'isVisible'), ctx, name)}
            lw = set(rc.words(name))  # (its stem less a first word the layout's name has, two words or more left:
            boxes.update({s.split('_', 1)[1]: b for s, b in list(boxes.items())  # accompany_no_video_seat_layout holds
                          if s[:-1].count('_') > 1 and s.split('_', 1)[0] in lw and s.split('_', 1)[1] not in boxes})  # no_video_seat_*)
            held = {}
            for c in [c for c in par.children if c.id and not NUMBERED.match(c.id) and all(c is not b for b in boxes.values())]:
                st = max((s for s in boxes if (c.id + '_').startswith(s)), key=len, default=None)
                held.setdefault(st, []).append(c)
            for st, views in sorted((st, v) for st, v in held.items() if st and len(v) > 1):
                par.children = [c for c in par.children if all(c is not v for v in views)]
                box = boxes[st]
                if len(views) == 2 and len({c.type for c in views}) == 1 and views[0].type in ctx.classes.files and \
                        'Seat' in views[0].type.rsplit('.', 1)[-1] and rp.base_of(ctx, box.type) == 'rl':  # (two seats of the app's own: side by side, the owner first,
                    box.children = [Node('android.widget.LinearLayout')]  # each half the row)
                    box = box.children[0]
                    box.row = True
                    views.sort(key=lambda c: 'owner' not in rc.words(c.id))
                    for c in views:
                        c.share = True
                if (rp.base_of(ctx, box.type) == 'fl' or ABSTRACT.get(box.type) == 'FrameLayout') and len(views) > 2:  # (more than a progress and its text: in a row
                    box.children = [Node('android.widget.LinearLayout')]  # in it, not over each other)
                    box = box.children[0]
                    box.row = True
                box.children.extend(views)
                if any('close' in rc.words(c.id) and 'android.widget.ImageView' in anc(c) for c in views):
                    box.row = True  # a preview with a close icon (chat_quote_close_iv): one row, its image first,
                    box.children.sort(key=lambda c: (  # its name before its text, the close icon at its end
                        'close' in rc.words(c.id), 'android.widget.TextView' in anc(c), 'name' not in rc.words(c.id)))
                done.append('%s into %s in %s' % (', '.join(c.id for c in views), boxes[st].id, name))
    return done


def _shown_with(box, c):
    """Whether the code shows the container in the very block in which it looks up or wires the view (rlScoContainer
    shown, cb_sco wired only from API 31: DevicesSettingUI.java:68-78), so the view shows and hides with it."""
    import res_place as rp
    for rel in rc.source_files():
        t = rc.source(rel)[0]
        if not (box.id in t or rp.camel(box.id) in t) or not (c.id in t or rp.camel(c.id) in t):
            continue
        t = rc.strip_comments(t)
        fid = dict(FOUND.findall(t))
        names = {c.id, rp.camel(c.id)} | {v for v, i in fid.items() if i == c.id}
        for m in rp.SHOWS.finditer(t):
            if (fid.get(m.group(1)) or m.group(1)) not in (box.id, rp.camel(box.id)):
                continue
            i = open_brace(t, m.start())  # the innermost { } around the call: its branch
            if i >= 0 and re.search(r'\b(?:%s)\b' % '|'.join(map(re.escape, names)), t[i:rp._close(t, i)]):
                return True
    return False


def nest_shown_groups(layouts, ctx):
    """A method that shows or hides a container's children as a group (for (...; i < c.getChildCount(); ...)
    c.getChildAt(i).setVisibility(...): ZenlaRioFunPanel.java:410 setControlsVisible) shows the views that the block
    calling it looks up (:449 if (owner) { setControlsVisible(true); findViewById(R.id.btnSearchMusic) ... }): they sit
    in that container, with the views between them that its file doesn't name (their dividers), before its own."""
    done = []
    for rel in sorted(rc.source_files()):
        t = rc.strip_comments(rc.source(rel)[0])
        if 'getChildCount' not in t or 'setVisibility' not in t:
            continue
        fid, named = dict(FOUND.findall(t)), set(re.findall(r'\bR\s*\.\s*id\s*\.\s*(\w+)', t))
        for m in re.finditer(r'\bfor\s*\([^{};]*(?:;[^{};]*)?\b(\w+)\s*\.\s*getChildCount\(\)', t):
            b0, b1 = enclosing_block(t, m.start())
            name = re.search(r'(\w+)\s*\([^()]*\)\s*$', t[t.rfind('\n', 0, b0) + 1:b0])
            cid = fid.get(m.group(1))
            if not name or name.group(1) in ('if', 'for', 'while', 'switch', 'catch') or not cid or not re.search(r'getChildAt\([^;]*;[^}]*setVisibility|getChildAt\([^;]*\)\s*\.\s*setVisibility', t[b0:b1]):
                continue
            ids = []
            for c in re.finditer(r'(?<![\w.])%s\s*\(' % name.group(1), t):
                if b0 < c.start() < b1 or t.rfind('\n', 0, b0) < c.start() < b0:
                    continue  # (itself, or a call inside it)
                c0, c1 = enclosing_block(t, c.start())
                ids += [i for i in re.findall(r'(?<![\w.])findViewById\(\s*(?:[\w.]*R\s*\.\s*)?id\s*\.\s*(\w+)\s*\)', t[c0:c1])
                        if i != cid and i not in ids]
            for lay in layouts.values():
                for par in list(lay.root.walk()):
                    box = next((n for n in par.children if n.id == cid and container_kind(ctx, n.type) == 'holds'), None)
                    at = [k for k, n in enumerate(par.children) if n.id in ids]
                    if box is None or not at:
                        continue
                    run = [n for n in par.children[at[0]:at[-1] + 1] if n.id in ids or n.id not in named and n.type != 'include']
                    par.children = [n for n in par.children if n not in run]
                    box.children[:0] = run
                    done.append('%s into %s in %s' % (', '.join(n.id or n.type for n in run), cid, lay.name))
    return done


STUB_BRANCH = re.compile(r'==\s*(?:[\w.]*R\s*\.\s*)?id\s*\.\s*(\w+)\s*\)\s*\{')  # if (stub.getId() == R.id.s) {
_STUB_BLOCKS = {}


def stub_blocks():
    """{file: [(stub id, block)]}: the blocks code runs once a stub inflates (if (stub.getId() == R.id.s) {...}) in the
    files that handle ViewStubs, scanned once for stub_lookups and nest_param_lookups."""
    if not _STUB_BLOCKS:
        for rel in rc.source_files():
            t = rc.strip_comments(rc.source(rel)[0])
            _STUB_BLOCKS[rel] = [(m.group(1), t[slice(*enclosing_block(t, m.end()))])
                                 for m in STUB_BRANCH.finditer(t if 'ViewStub' in t else '')]
    return _STUB_BLOCKS


def stub_lookups():
    """{stub id: ids} of the views code looks up once a stub inflates (findViewById(R.id.x) in its stub_blocks)."""
    out = {}
    for sid, block in [b for bs in stub_blocks().values() for b in bs]:
        out.setdefault(sid, set()).update(re.findall(
            r'(?:findViewById|\$)(?:<[^>]*>)?\(\s*(?:[\w.]*R\s*\.\s*)?id\s*\.\s*(\w+)\s*\)', block))
    return out


def _file_lookups(rel, ctx):
    """(offset, id, view type) of each findViewById/$ look-up in a source file, and whether it is made on
    another view (x.findViewById) rather than on the screen."""
    t, _ = rc.source(rel)
    fi = None
    out = []
    for m in re.finditer(r'(?:\b(\w+)\s*(?:\?|!!)?\.\s*)?(?<![\w$])(?:findViewById|\$)(?:<[^>]*>)?\(\s*' + RREF + r'\s*\)', t):
        fi = fi or FileInfo(rel)
        s = m.start(2)
        call = rc.enclosing_call(t, s)
        if not call:
            continue
        typ = resolve_view_type(ctx, fi, lookup_type(fi, t, s, m.end(2), call))
        out.append((s, m.group(2), typ, m.group(1) not in (None, 'this', 'getView()')))
    return out


def place_presenter_views(refs, layouts, ctx):
    """A presenter (common.ui.Presenter) looks up views in the page of the screen that creates it
    (new P(this)): a container it finds on the screen and searches (x = findViewById(A); x.findViewById(B))
    that the page of another screen creating it holds sits in each such page (its layout from
    `return R.layout.x` or setContentView) that lacks it, and the views it finds in it (B) sit in it. A view
    it finds whose layout params it casts to P.LayoutParams and that no layout holds sits in a P in each page."""
    done = []
    cls = ctx.classes
    presenters, inside, cast = {}, {}, {}
    for fq, f in cls.files.items():
        if 'common.ui.Presenter' in cls.ancestors(fq) and fq.rsplit('.', 1)[-1] == os.path.basename(f).split('.')[0]:
            rel = os.path.relpath(os.path.join(rc.ROOT, f), rc.JAVA)
            t, _ = rc.source(rel)
            # the containers it searches: x = findViewById(A); x.findViewById(B)
            searched = {}
            for m in re.finditer(r'\b(\w+)\s*=\s*(?:\(\s*[\w.]+\s*\)\s*)?findViewById\(\s*R\s*\.\s*id\s*\.\s*(\w+)', t):
                inner = re.findall(r'\b%s\s*\.\s*findViewById\(\s*R\s*\.\s*id\s*\.\s*(\w+)' % m.group(1), t)
                if inner:
                    searched.setdefault(m.group(2), set()).update(inner)
            looks = _file_lookups(rel, ctx)
            own = [(rid, typ) for _, rid, typ, on_view in looks if not on_view and rid in searched]
            # views whose layout params it casts to P.LayoutParams (x = findViewById(A); (P.LayoutParams) x.getLayoutParams())
            pkg, imports = file_ctx(t)
            for m in re.finditer(r'\b(\w+)\s*=\s*(?:\(\s*[\w.]+\s*\)\s*)?findViewById\(\s*R\s*\.\s*id\s*\.\s*(\w+)', t):
                c = re.search(r'\(\s*([\w.]+)\.LayoutParams\s*\)\s*%s\s*\.\s*getLayoutParams\(\)' % m.group(1), t)
                if c and ctx.classes.known(ctx.resolve(c.group(1), imports, pkg)):
                    typ = next((ty for _, r2, ty, ov in looks if r2 == m.group(2) and not ov), VIEW)
                    cast[(fq.rsplit('.', 1)[-1], m.group(2))] = ctx.resolve(c.group(1), imports, pkg)
                    own.append((m.group(2), typ))
            if own:
                presenters[fq.rsplit('.', 1)[-1]] = own
                inside[fq.rsplit('.', 1)[-1]] = searched
    if not presenters:
        return done
    new = re.compile(r'\bnew\s+(%s)\s*\(' % '|'.join(sorted(presenters)))
    pages_of = {}
    for rel in rc.source_files():
        if not rel.endswith('.java'):
            continue
        t, _ = rc.source(rel)
        made = set(new.findall(t))
        if not made:
            continue
        pages = set(re.findall(r'\breturn\s+R\s*\.\s*layout\s*\.\s*(\w+)\s*;', t))
        pages |= set(re.findall(r'\bsetContentView\(\s*R\s*\.\s*layout\s*\.\s*(\w+)', t))
        for p in made:
            pages_of.setdefault(p, set()).update(x for x in pages if x in layouts)
    for p, pages in sorted(pages_of.items()):
        for rid, typ in presenters[p]:
            there = [n for page in sorted(pages) for n in _walk_includes(layouts, page) if n.id == rid]
            if (p, rid) in cast and not any(rid in l.ids() for l in layouts.values()):
                # held by no layout: in each page, in a parent of the type its layout params are cast to
                for page in sorted(pages):
                    lay = layouts[page]
                    if container_kind(ctx, lay.root.type) == 'holds':
                        box = Node(cast[(p, rid)])
                        box.children.append(Node(typ if typ != VIEW else 'android.widget.FrameLayout', rid))
                        lay.root.children.append(box)
                        done.append('%s in a %s in %s (%s)' % (rid, cast[(p, rid)].rsplit('.', 1)[-1], page, p))
                continue
            if not there or rid not in inside[p]:
                continue
            for page in sorted(pages):
                lay = layouts[page]
                if rid not in _with_includes(layouts, page) and container_kind(ctx, lay.root.type) == 'holds':
                    lay.root.children.append(Node(there[0].type, rid))
                    done.append('%s in %s (%s)' % (rid, page, p))
            # the views it finds in that container sit in it
            for page in sorted(pages):
                box = next((n for n in _walk_includes(layouts, page) if n.id == rid), None)
                if box is None or container_kind(ctx, box.type) != 'holds':
                    continue
                for par in list(_walk_includes(layouts, page)):
                    for c in list(par.children):
                        if c.id in inside[p][rid] and par is not box and c not in list(box.walk()) \
                                and box not in list(c.walk()):
                            par.children.remove(c)
                            box.children.append(c)
                            done.append('%s into %s in %s (%s)' % (c.id, rid, page, p))
    return done


def fill_searched_containers(refs, layouts, ctx):
    """A container that code searches for several views (x = findViewById(A); x.findViewById(B)...) holds
    them: where a layout has A empty, A takes the layout that holds all of those views."""
    done = []
    find = re.compile(r'\b(\w+)\s*=\s*(?:\(\s*[\w.]+\s*\)\s*)?(?:\w+\s*\.\s*)?(?:findViewById|\$)(?:<[^>]*>)?\(\s*'
                      r'(?:[\w.]*R\s*\.\s*)?id\s*\.\s*(\w+)\s*\)')
    inner = re.compile(r'\b(\w+)\s*(?:\?|!!)?\.\s*findViewById(?:<[^>]*>)?\(\s*(?:[\w.]*R\s*\.\s*)?id\s*\.\s*(\w+)\s*\)')
    wanted = {}
    for rel in rc.source_files():
        t, _ = rc.source(rel)
        if 'findViewById' not in t:
            continue
        fid = {}
        for m in find.finditer(t):
            fid.setdefault(m.group(1), m.group(2))
        for m in inner.finditer(t):
            a = fid.get(m.group(1))
            if a and a != m.group(2):
                wanted.setdefault(a, set()).add(m.group(2))
    held = {name: _with_includes(layouts, name) for name in layouts}
    for a, bs in sorted(wanted.items()):
        if len(bs) < 2:
            continue
        src = sorted((len(h), n) for n, h in held.items() if bs <= h and a not in h)
        if not src:
            continue
        for name in sorted(layouts):
            for n in layouts[name].root.walk():
                if n.id == a and not n.children and not n.type.startswith(('android.', 'androidx.')) \
                        and n.type not in ('include', 'merge') and container_kind(ctx, n.type) == 'holds' \
                        and src[0][1] != name:
                    n.children.append(Node('include', None, include=src[0][1]))
                    done.append('%s in %s of %s' % (src[0][1], a, name))
    return done


def _binding_vars(ctx, t):
    """{variable: layout} of the binding objects a source file declares (x: FooBinding, FooBinding x,
    UseCase<FooBinding> for its `binding`)."""
    pkg, imports = file_ctx(t)
    out = {}
    for m in re.finditer(r'\b(\w+)\s*:\s*(\w+Binding)\b|\b(\w+Binding)\s+(\w+)\s*[;,)=]|<\s*(\w+Binding)\s*>\s*\(\s*(binding)\b', t):
        var, typ = (m.group(1), m.group(2)) if m.group(1) else (m.group(4), m.group(3)) if m.group(3) else (m.group(6), m.group(5))
        lay = ctx.binding_layout(typ, imports, pkg)
        if lay:
            out.setdefault(var, lay)
    return out


def nest_binding_lookups(refs, layouts, ctx):
    """Views that code finds inside a view of a binding (binding.foo.findViewById(R.id.x)) sit in that
    view; a binding view whose layout params code casts to P.LayoutParams (binding.foo.layoutParams as
    P.LayoutParams) sits in a P: into an empty P beside it, else in a P of its own put in its place."""
    done = []
    find = re.compile(r'\b(\w+)\s*(?:\?|!!)?\.\s*(\w+)\s*(?:\?|!!)?\.\s*findViewById(?:<[^>]*>)?\(\s*(?:[\w.]*R\s*\.\s*)?id\s*\.\s*(\w+)\s*\)')
    casts = [re.compile(r'\b(\w+)\s*(?:\?|!!)?\.\s*(\w+)\s*(?:\?|!!)?\.\s*layoutParams\s+as\??\s+([\w.]+)\.LayoutParams'),
             re.compile(r'\(\s*([\w.]+)\.LayoutParams\s*\)\s*(\w+)\s*\.\s*(\w+)\s*\.\s*getLayoutParams\(\)')]
    for rel in rc.source_files():
        if '/databinding' in '/' + os.path.dirname(rel):
            continue
        t, _ = rc.source(rel)
        if 'Binding' not in t:
            continue
        bvars = None
        jobs = []
        for m in find.finditer(t):
            jobs.append(('in', m.group(1), m.group(2), m.group(3)))
        for m in casts[0].finditer(t):
            jobs.append(('lp', m.group(1), m.group(2), m.group(3)))
        for m in casts[1].finditer(t):
            jobs.append(('lp', m.group(2), m.group(3), m.group(1)))
        for kind, var, field, what in jobs:
            bvars = _binding_vars(ctx, t) if bvars is None else bvars
            name = bvars.get(var)
            lay = layouts.get(name)
            rid = next((c for c in (field, snake(field)) if c in ctx.known_ids), None)
            if lay is None or not rid:
                continue
            box = next((n for n in lay.root.walk() if n.id == rid and n.type not in ('include', 'merge')), None)
            if box is None:
                continue
            if kind == 'in':
                if container_kind(ctx, box.type) != 'holds':
                    continue
                for par in list(lay.root.walk()):
                    for c in list(par.children):
                        if c.id == what and par is not box and c not in list(box.walk()) and box not in list(c.walk()):
                            par.children.remove(c)
                            box.children.append(c)
                            done.append('%s into %s in %s' % (what, rid, name))
                continue
            pkg, imports = file_ctx(t)
            fq = ctx.resolve(what, imports, pkg)
            if fq in ('android.view.ViewGroup', 'ViewGroup') or not ctx.classes.known(fq):
                continue
            for par in list(lay.root.walk()):
                if box not in par.children or par.type in ('merge', 'include') or ctx.classes.is_a(par.type, fq):
                    continue
                put_into(par, box, fq)
                done.append('%s into a %s in %s' % (rid, fq.rsplit('.', 1)[-1], name))
    return done


def indexed_children(refs, layouts, ctx):
    """A view that inflates its layout into itself and takes its children by index as views of its own
    kind ((T) getChildAt(i), used up to Math.min(N, ...) of them) holds N such children there."""
    done = []
    for rel in sorted(code_layout_files(refs, layouts)):
        t = rc.strip_comments(rc.source(rel)[0])
        casts = set(re.findall(r'\(\s*([A-Z]\w*)\s*\)\s*getChildAt\(', t))
        into = re.findall(r'inflate\(\s*(?:[\w.]*R\s*\.\s*)?layout\s*\.\s*(\w+)\s*,\s*this\s*\)', t)
        if len(casts) != 1 or len(into) != 1 or into[0] not in layouts:
            continue
        pkg, imports = file_ctx(t)
        fq = ctx.resolve(casts.pop(), imports, pkg)
        root = layouts[into[0]].root
        if not fq or root.children or 'android.view.View' not in ctx.classes.ancestors(fq):
            continue
        count = max([int(n) for n in re.findall(r'Math\s*\.\s*min\(\s*(\d+)\s*,', t)] or [1])
        root.children = [Node(fq) for _ in range(count)]
        done.append('%d %s in %s' % (count, fq, into[0]))
    return done


def _named_stem(c):
    """The name of the part a container stands for: a bare view x_empty_view stands for x_empty_*, a
    layout llBondCardEmpty for xxBondCardEmpty; None for another view."""
    if c.type == VIEW and not c.children and c.id.endswith('_view') and c.id.count('_') > 1:
        return c.id[:-len('view')]
    m = re.match(r'(?:ll|rl|fl|cl)([A-Z]\w+)$', c.id)
    return m.group(1) if m else None


def _row_stem(rid):
    """A tapped row's stem X (layout_X, X_layout, X_ll, rl_X, ll_X, X_rl), marked X=."""
    m = re.match(r'(?:layout|rl|ll)_(\w+)$|(\w+)_(?:layout|ll|rl)$', rid)
    return m and (m.group(1) or m.group(2)) + '='


def _held_by_name(stem, vid):
    if stem.endswith('='):  # a row's label or icon: X, text_X, tv_X, iv_X, X_text, X_tv, X_icon, X_arrow ...
        return re.sub(r'^(?:text|tv|txt|iv|img|icon|image)_|_(?:text|tv|txt|iv|img|icon|image|arrow)$', '', vid) == stem[:-1]
    if stem.endswith('_'):
        return vid.startswith(stem)
    m = re.match(r'[a-z]+([A-Z]\w*)$', vid)
    return bool(m) and m.group(1) == stem


def nest_state_parts(layouts, ctx):
    """A list's empty, loading or error view that a layout holds empty holds the views beside it that the layout of
    that view (the one whose root has its id, which the code once included there) holds: hiding it hides them too."""
    inside = {}
    for name in sorted(layouts):
        r = layouts[name].root
        if r.id and r.children and set(rc.words(r.id)) & STATE_WORDS:
            inside.setdefault(r.id, set()).update(c.id for c in r.walk() if c is not r and c.id)
    done = []
    for name in sorted(layouts):
        for par in list(layouts[name].root.walk()):
            for box in [c for c in par.children if c.id in inside and not c.children and c.type not in ('include', 'merge')
                        and container_kind(ctx, c.type) == 'holds']:
                for c in [c for c in par.children if c is not box and c.id in inside[box.id] and c.type != 'include']:
                    par.children.remove(c)
                    box.children.append(c)
                    done.append('%s into %s in %s' % (c.id, box.id, name))
    return done


def nest_named_parts(refs, layouts, ctx):
    """A container that code shows and hides as one part (x_empty_view, llBondCardEmpty, an empty
    framework_tabbar) holds the views beside it that its name stands for (x_empty_text, x_empty_icon;
    tvBondCardEmpty; framework_tabbar_icon, ivTabBarIconBig): hiding the part hides them too. So does a plain
    container the code taps (gift_notify_layout: gift_notify_text), so a tap on its text or icon reaches it, and an empty
    row it taps its label and icon (layout_X, X_ll: text_X, tv_X, X_text, iv_X), so a user tells the rows apart."""
    import res_place as rp
    label = lambda c: any(k in ctx.classes.ancestors(c.type) for k in ('android.widget.TextView', 'android.widget.ImageView'))
    shown, hides = set(), {}
    for rel in sorted({r[3] for r in refs if '/databinding/' not in r[3]}):
        t = rc.strip_comments(rc.source(rel)[0])
        if 'isibility' not in t:
            continue
        fid = dict(FOUND.findall(t))
        for m in re.finditer(r'(?:id\s*\.\s*(\w+)\s*\)|\b(\w+))\s*(?:\?|!!)?\s*\.\s*(?:setVisibility\s*\(|visibility\s*=(?!=))'
                             r'\s*(?:View\s*\.\s*)?(\w*)', t):
            shown.add(m.group(1) or fid.get(m.group(2)) or m.group(2))
            hides.setdefault(m.group(1) or fid.get(m.group(2)) or m.group(2), set()).add(m.group(3))
    bars = {n.type for lay in layouts.values() if lay.root for n in lay.root.walk() if n.type in ctx.classes.files and (
        rp.is_head(ctx, n, 'holds') or rp.is_bottom(ctx, n, 'holds'))}  # (a bar piece's own, as res_place.bar_pieces
    bars = set().union(*[rp.into_itself(ctx, v) for v in bars])  # finds them, ctx.layouts not yet set: GiftSendView.java:84)
    done = []
    for name in sorted(layouts):
        for par in list(layouts[name].root.walk()):
            boxes = []
            for box in [c for c in par.children if c.id and c.type not in ('include', 'merge') and (
                    c.id in shown or c.type.startswith(('android.', 'androidx.')) and rp.tapped_in(c, name))]:
                stem = _named_stem(box)
                if not stem and box.id not in shown and box.id.endswith('_layout') and box.id.count('_') > 1:
                    stem = box.id[:-len('layout')]  # a tapped row gift_notify_layout: gift_notify_text, gift_notify_red_dot
                if not stem and box.id in shown and box.id.endswith('_root') and not box.children and not any(
                        c.id in shown for c in par.children if c is not box and c.id and c.id.startswith(box.id[:-4])):
                    stem = box.id[:-len('root')]  # a part the code hides alone, its views with it (StickerPreviewBar.java:57
                    # hides comment_sticker_preview_root: comment_sticker_preview_close, comment_sticker_preview_image)
                if not stem and '_' in box.id and not box.children and container_kind(ctx, box.type) == 'holds':
                    stem = box.id + '_'  # an empty part framework_tabbar: framework_tabbar_icon, ivTabBarIconBig (TabBar)
                if not box.children and rp.tapped_in(box, name) and _row_stem(box.id) and not rp.is_bar_layout(name) and not \
                        rp.spaced_in_row(ctx, layouts[name]) and name not in bars and not any(  # (a bar's own: res_place.held)
                        c is not box and c.id and _held_by_name(stem or '', c.id) for c in par.children):
                    stem = _row_stem(box.id)  # a tapped row layout_modify_password: its label text_modify_password
                    # (AccountSafetyUI), my_fans_rl: my_fans_text (MeUI), so a user can tell the rows apart
                if stem and (box.type == VIEW or container_kind(ctx, box.type) == 'holds') and any(
                        c is not box and c.id and _held_by_name(stem, c.id) and (not stem.endswith('=') or label(c)) for c in par.children):
                    boxes.append((box, stem))  # (a part that names none of its siblings is a view of its own)
            for c in list(par.children):
                if not c.id or c.type in ('include', 'merge') or any(c is b for b, _ in boxes):
                    continue
                held = [(len(st), i) for i, (b, st) in enumerate(boxes) if _held_by_name(st, c.id) and (not st.endswith(
                    '=') or label(c) and not {c.id, b.id} <= shown)] or [  # (one the code shows in the row's place stays
                    # beside it: the microphone, ChatRoomFunctionBar.java:541-559)
                    (0, i) for i, (b, st) in enumerate(boxes) if st == b.id + '_' and '_' not in c.id and st.split('_')[-2]
                    in {''.join(ws[j:k]) for ws in [rc.words(c.id)] for j in range(len(ws)) for k in range(j + 2, len(ws) + 1)}]
                if len(held) == 1 or held and held[-1][0]:
                    box = boxes[max(held)[1]][0]
                    if box.type == VIEW:
                        box.type = 'android.widget.LinearLayout'
                    par.children.remove(c)
                    box.children.append(c)
                    done.append('%s into %s in %s' % (c.id, box.id, name))
            for box, st in boxes:
                if st.endswith('=') and box.children:  # a row: its label at its start, in a row (render)
                    box.row = True
                    box.children.sort(key=lambda c: 'android.widget.TextView' not in ctx.classes.ancestors(c.type))
            for box, st in boxes:  # a part that another's name extends (framework_tabbar_connect): a state the
                # code shows in that part's place, hidden at start as the code hides it
                if box.id in shown and any(st.startswith(o) and st != o for _, o in boxes) and box.children:
                    box.extra = list(getattr(box, 'extra', [])) + [
                        ('android:visibility', 'gone' if 'GONE' in hides.get(box.id, ()) else 'invisible')]
                    done.append('%s hidden at start in %s' % (box.id, name))
    return done


NUMBERED = re.compile(r'([A-Za-z]\w*?[A-Za-z])(_?)(\d+)$')
SENTENCE_WORDS = {'question', 'answer', 'content', 'tip', 'tips', 'message', 'msg', 'reason', 'rule', 'notice'}
IN_ARRAY = re.compile(r'\b(\w+)\s*(?:!!)?\s*\[\s*\d+\s*\]\s*=\s*[^;\n]*?\bR\s*\.\s*id\s*\.\s*(\w+)')


def view_arrays(t):
    """The views a text puts in one array each: found into its slots (giftAvatars[0] = findViewById(R.id.gift1),
    DaoDaoAdapter.java:430-439) or written out (arrayOf(it.petBoxImage0, ..), PetBoxView.kt:73-76)."""
    import res_place as rp
    out = {}
    for m in IN_ARRAY.finditer(t):
        out.setdefault(m.group(1), set()).add(m.group(2))
    bags = [m for rx in rp.BAG for m in rx.finditer(t)]
    return list(out.values()) + [rp._items(t[j + 1:rp._close(t, j) - 1]) for m in bags for j in [
        m.start(len(m.groups())) if m.group(len(m.groups())) else m.start(2)]]


def number_rows(layouts, ctx):
    """Views of one kind whose ids differ only by a running number (verify_code_1 .. verify_code_4, three or more)
    and that the code treats alike (named in the same files, the same facts: VerifyCodePresenter.java:76-79 finds
    them, fills them one by one, :94-97 taps each) stand side by side in one row, each a share of it (a code's boxes,
    a score's digits, a rating's stars): in the empty row named for them (ll_verify_code, X_layout) or one at the
    first one's place. Only small leaves (texts, images, fields; not options nor buttons, a list of them); not ones
    the code gives a sentence (a string resource: lines read one under another, CurrentRecommendPopWindow.kt:37),
    sizes (takes their layout params) or stretches, nor where a row holds them already; nor ones their name calls
    sentences (tvMatchQuestion1..3 take a question each, a column of choices: RandomMatchQuestionExchangeDialog.kt:117)."""
    import res_place as rp
    small = lambda c: c.id and not c.children and c.type not in ('include', 'merge') and NUMBERED.match(c.id) and not set(
        rc.words(NUMBERED.match(c.id).group(1))) & SENTENCE_WORDS and any(
        k in ctx.classes.ancestors(c.type) for k in ('android.widget.TextView', 'android.widget.ImageView')) and not any(
        k in ctx.classes.ancestors(c.type) for k in ('android.widget.CompoundButton', 'android.widget.Button'))
    cands = {c.id for lay in layouts.values() if lay.root and not lay.databinding for c in lay.root.walk() if small(c)}
    names = cands | {rp.camel(i) for i in cands}
    files, said, arrays = {}, set(), {}  # an id (or its field name) -> the files that name it; those given a string resource
    rx = re.compile(r'\b(%s)\b' % '|'.join(sorted(names, key=len, reverse=True))) if names else None
    for rel in rc.source_files() if rx else ():
        if '/databinding/' in '/' + rel or re.search(r'(?:^|/)R(?:\.\d+)?\.java$', rel):
            continue
        if names.isdisjoint(source_words(rel)):
            continue  # (rx matches whole words)
        t = rc.source(rel)[0]
        arrays[rel] = view_arrays(t)
        for m in rx.finditer(t):
            files.setdefault(m.group(1), set()).add(rel)
            line = t[t.rfind('\n', 0, m.start()) + 1:t.find('\n', m.end())]
            if re.search(r'\b%s\s*(?:\?|!!)?\s*\.\s*(?:setText\s*\(|text\s*=)[^\n]*(?:R\s*\.\s*string\b|getString\s*\()' % m.group(1), line):
                said.add(m.group(1))
    seen = lambda c: files.get(c.id, set()) | files.get(rp.camel(c.id), set())
    # the files that put them all in one array: treated alike, though their names be other words too (gift2: a package)
    arrayed = lambda vs: {rel for rel, a in arrays.items() if any(all({c.id, rp.camel(c.id)} & s for c in vs) for s in a)}
    keys = ('tap', 'read', 'image', 'fills', 'anim_src', 'anim_bg')
    done = []
    for name in sorted(layouts):
        lay = layouts[name]
        if lay.databinding or not lay.root or rp.is_bar_layout(name):
            continue
        for par in list(lay.root.walk()):
            if getattr(par, 'row', False) or par.type in ('include', 'merge') or container_kind(ctx, par.type) != 'holds':
                continue
            groups = {}
            for c in par.children:
                if small(c):
                    m = NUMBERED.match(c.id)
                    groups.setdefault((m.group(1), m.group(2), c.type), []).append((int(m.group(3)), c))
            ok = []  # (stem, numbers, views) of each group the code treats alike
            for (stem, _, _), g in sorted(groups.items(), key=lambda kv: kv[0]):
                g.sort(key=lambda x: x[0])
                views = [c for _, c in g]
                if len(g) < 3 or [n for n, _ in g] != list(range(g[0][0], g[0][0] + len(g))) or g[0][0] > 1 or any(
                        c not in par.children for c in views):
                    continue
                if not arrayed(views) and (not seen(views[0]) or len({frozenset(seen(c)) for c in views}) != 1) or len(
                        {tuple(rp.does(k, c) for k in keys) for c in views}) != 1 or any(
                        c.id in said or rp.camel(c.id) in said or rp.called_on(c, rp.PARAMS_OF, ('ayoutParams',)) for c in views):
                    continue
                ok.append((stem, [n for n, _ in g], views))
            image = lambda c: 'android.widget.TextView' not in ctx.classes.ancestors(c.type)
            for stem, nums, views in sorted(ok, key=lambda x: not image(x[2][0])):  # (icons first: their counts join them)
                if any(c not in par.children for c in views):
                    continue  # (a count in its icon's column)
                # an icon and its counts under the same numbers, found in the same files: a column each, the columns in
                # the row (SpreadGiftResultHeader.java:123-135 finds rose_image_view1..5, text_item_gift_count1..5)
                texts = [v for _, n, v in ok if image(views[0]) and n == nums and not image(v[0]) and (seen(v[0]) == seen(
                    views[0]) or arrayed(v) & arrayed(views)) and v[0] in par.children]
                cols = [Node('android.widget.LinearLayout') for _ in views] if texts else views
                for i, col in enumerate(cols if texts else []):
                    col.children = [views[i]] + [v[i] for v in texts]
                    col.extra = [('android:layout_weight', '1'), ('android:gravity', 'center_horizontal'),  # (spaced)
                                 ('android:layout_marginStart', '4dp'), ('android:layout_marginEnd', '4dp')]
                for c in views + [c for v in texts for c in v]:  # an image keeps its small square size, spaced (a share
                    # stretched avatars to 72x32dp); a text alone takes a share of the row
                    c.extra = list(getattr(c, 'extra', [])) + (
                        [('android:layout_marginStart', '4dp'), ('android:layout_marginEnd', '4dp')] * (image(c) and not texts)
                        or [('android:layout_weight', '1')] * (not texts)) + (
                        [('android:gravity', 'center')] if not image(c) and not any(k == 'android:gravity' for k, _ in getattr(c, 'extra', [])) else [])
                moved = views + [c for v in texts for c in v]
                box = next((b for b in par.children if b.id and not b.children and _row_stem(b.id) == stem.rstrip('_') + '='
                            and 'android.widget.LinearLayout' in ctx.classes.ancestors(b.type)), None)
                if len(moved) == len(par.children) and 'android.widget.LinearLayout' in ctx.classes.ancestors(par.type):
                    par.row, par.children[:] = True, cols
                    if image(views[0]) and not texts and not any(k == 'android:gravity' for k, _ in getattr(par, 'extra', [])):
                        par.extra = list(getattr(par, 'extra', [])) + [('android:gravity', 'center')]
                elif box is not None and not texts:  # (the empty row named for them: ll_verify_code)
                    par.children[:] = [c for c in par.children if c not in views]
                    box.row, box.children = True, views
                    if image(views[0]) and not any(k == 'android:gravity' for k, _ in getattr(box, 'extra', [])):
                        box.extra = list(getattr(box, 'extra', [])) + [('android:gravity', 'center')]
                else:  # (at the first one's place)
                    row = Node('android.widget.LinearLayout')
                    row.row, row.children, row.extra = True, cols, [
                        ('android:gravity', 'center' if image(views[0]) and not texts else 'center_vertical')]
                    at = par.children.index(views[0])
                    par.children[:] = [c for c in par.children[:at] if c not in moved] + [row] + [
                        c for c in par.children[at:] if c not in moved]
                done.append('%s: %s in a row' % (name, ' '.join(c.id for c in moved)))
    return done


FORM_END = {'ok', 'cancel', 'cancle', 'confirm', 'sure', 'submit', 'next', 'commit', 'save', 'done', 'agree'}
COUNT_WORDS = {'count', 'num', 'length', 'limit', 'counter'}
PART_WORDS = {'et', 'edt', 'edit', 'input', 'field', 'tv', 'title', 'label', 'text', 'hint', 'view', 'layout', 'll', 'rl',
              'fl', 'cl', 'iv', 'btn', 'button'}


def order_children(layouts, ctx):
    """A parent's children come in the order a binding looks them up (by name), not the layout's: where the code's
    names tell the order, they take it. A window's title bar (v5_common_header, the common header add_headers puts
    in: BaseActivity.initHeader binds its back button and title) comes first, above tab strips and toolbars
    (TopicDetailUI, VipActivity, ProfileUI). In a form (a parent holding a text field) a back button stays first, a
    title named as the layout (input_dialog_title in dialog_input_text, title) comes next, a label named as a view
    lies just above it (titleAccountName by editAccountName, BankInfoUI.kt; birthday_title by text_birthday), and
    the buttons that end it (ok, cancel, next) come last (CreatePwdDialog, InputDialog, RequestVerifyCodeUI). Data
    binding finds an included layout's binding among its parent's children in their order: an include passes no
    other include. A pager's pages and views taken by index (no id: indexed_children) keep their order."""
    def ws(c):
        return rc.words(c.id or '')

    def is_bar(c):
        return c.id == 'v5_common_header' or c.type == 'include' and re.match(r'(?:v5_)?common_header', c.include or '')

    def stem(c):
        return tuple(x for x in ws(c) if x not in PART_WORDS)
    import res_place as rp
    done = []
    for name in sorted(layouts):
        lay = layouts[name]
        for par in lay.root.walk():
            kids = par.children
            anc = ctx.classes.ancestors(par.type) if par.type not in ('include', 'merge') else []
            if len(kids) < 2 or any(not (c.id or c.tag or c.type == 'include') for c in kids) or any(
                    'androidx.viewpager.widget.ViewPager' in a or 'ViewAnimator' in a or 'ViewPager2' in a for a in anc):
                continue
            fields = [c for c in kids if c.id and c.type not in ('include', 'merge')
                      and 'android.widget.EditText' in ctx.classes.ancestors(c.type)]
            # where the code gives the views no order (their ids come sorted: a view binding's fields, the ids a class
            # looks up), a window reads as a form: its close icon and title first, its actions last (the title below the
            # rows, ok above them: RoomMusicTimeDialog.java, MomentAddDialog.java:21-23, UnregisterIntroduceUI.kt)
            ids = [c.id for c in kids if c.id and not is_bar(c)]  # (the header add_headers puts in: at the top)
            alpha = len(ids) > 1 and ids in (sorted(ids), sorted(ids, key=rp.camel))
            plain = alpha and len(ids) > 2 and (par is lay.root or len(
                lay.root.children) == 1 and par in lay.root.children) and not rp.is_item_layout(name) and not rp.is_bar_layout(name)
            form = bool(fields) or plain
            first = [c for c in kids if is_bar(c) or fields and 'back' in ws(c) or plain and set(ws(c)) & HEAD_START
                     and not c.children and not is_label(ctx, c)]
            last = [c for c in kids if form and c not in first and set(ws(c)) & FORM_END or plain and c not in first and (
                not c.children and is_label(ctx, c) and rp.does('tap', c) and set(ws(c)) & (
                    HEAD_START | {'send', 'positive', 'negative', 'btn', 'button'}) or
                not c.children and container_kind(ctx, c.type) == 'holds' and set(ws(c)) & {'btn', 'button'})]
            # a field's counter (tv_count, text length "0/30": the code sets it as the field changes) right after it
            # (tvCount by etExpectPaper; its other words the field's: not tvFreeCount, nor tvLimitDialogTitle)
            counts = {c: next(f for f in fields if set(stem(c)) - COUNT_WORDS <= set(stem(f))) for c in kids
                      if alpha and c not in first + last and is_label(ctx, c) and set(ws(c)) & COUNT_WORDS and not set(
                          ws(c)) & {'title', 'label', 'hint'} and any(set(stem(c)) - COUNT_WORDS <= set(stem(f)) for f in fields)}
            texts = [c for c in kids if form and c.id and c not in fields + first + last + list(counts) and 'header' not in ws(c)
                     and c.type not in ('include', 'merge') and 'android.widget.TextView' in ctx.classes.ancestors(c.type)]
            others = [f for f in fields + kids if f not in first + last + list(counts) and stem(f) and not set(ws(f)) & {'title', 'label'}]

            def named(t, sub):  # the sibling a label names (the same words; a title's: its words among others)
                return next((f for f in others if f is not t and (
                    stem(f) == stem(t) or sub and set(stem(t)) <= set(ws(f)))), None)
            titles = [c for c in texts if ('title' in ws(c) or plain and 'subtitle' in ws(c)) and (set(stem(c)) <= set(rc.words(name)) | {'dialog'}
                                                                  or 'dialog' in stem(c) or not named(c, True))]
            labels = {t: named(t, 'title' in ws(t)) for t in texts if t not in titles and stem(t)
                      and set(ws(t)) & ({'title', 'label', 'tv', 'hint'} if fields else {'title', 'label'}) and named(t, 'title' in ws(t))}
            titles.sort(key=lambda c: 'title' not in ws(c))  # (a subtitle after the title: music_time_subtitle)
            mid = [c for c in kids if c not in first + titles + last + list(counts) and c not in labels]
            for t, f in labels.items():
                mid.insert(mid.index(f), t)
            for t, f in counts.items():
                mid.insert(mid.index(f) + 1 if f in mid else len(mid), t)
            order = first + titles + mid + last
            if lay.databinding:  # (an include keeps its place among the includes; one of a view binding's layout, bound
                # by its id, is found anywhere: custom_empty_view_image, ActivityGroupListBindingImpl.java:27)
                db = lambda c: c.type == 'include' and getattr(layouts.get(c.include), 'databinding', True)
                incs = iter([c for c in kids if db(c)])
                order = [next(incs) if db(c) else c for c in order]
            if order != kids:
                par.children[:] = order
                done.append('%s: %s' % (name, ' '.join(c.id or c.include or c.tag for c in order)))
    return done + action_rows(layouts, ctx)


ACTION_WORDS = FORM_END | {'yes', 'no', 'positive', 'negative'}


def is_label(ctx, v):
    """A text view that is no text field (a label, a text button)."""
    return v is not None and 'android.widget.TextView' in ctx.classes.ancestors(v.type) and \
        'android.widget.EditText' not in ctx.classes.ancestors(v.type)


def reads_as_label(ctx, v):
    """A label, or a holder whose one view is a label (gift_send_num_ll around the count gift_send_num_tv), or a view
    of the app's own whose own layout holds a name text (NobleIconNameView.kt:43,56 adds layout_noble_icon_name_view
    with tvNobleUserName: item_couple_rank's tvName1 and tvName2, CoupleRankAdapter.java:134-138): it reads as that
    text beside its row's texts."""
    return is_label(ctx, v) or v is not None and (len(v.children) == 1 and is_label(ctx, v.children[0]) or
                                                  names_itself(ctx, v))


_NAMES_ITSELF = {}


def names_itself(ctx, v):
    """A view of the app's own, given no views of its own where it lies, that inflates into itself or adds to itself
    a layout holding a label named as a name (reads_as_label)."""
    import res_place as rp
    if v.children or v.type not in ctx.classes.files:
        return False
    if v.type not in _NAMES_ITSELF:
        _NAMES_ITSELF[v.type] = any(is_label(ctx, n) and 'name' in rc.words(n.id or '')
                                    for name in rp.into_itself(ctx, v.type) | rp.added_to_itself(ctx, v.type)
                                    if name in ctx.layouts and ctx.layouts[name].root for n in ctx.layouts[name].root.walk())
    return _NAMES_ITSELF[v.type]


def action_rows(layouts, ctx):
    """A dialog's two or three action buttons (cancel, ok: InputDialog.java:117-118) share one row after the views
    beside them (at the dialog's bottom), in their order, each as wide as its label or a share of the row (layout_weight): a LinearLayout that render lays
    across (node.row). Not in a data-binding layout (it finds views among their parent's children) nor where the
    code takes a button's layout params (a cast to its parent's kind)."""
    import res_place as rp
    dialogs, done = dialog_layouts(ctx), []
    for name in sorted(dialogs & set(layouts)):
        lay = layouts[name]
        if lay.databinding or not lay.root or rp.is_bar_layout(name):
            continue
        for par in list(lay.root.walk()):
            acts = [c for c in par.children if c.id and not c.children and c.type not in ('include', 'merge')
                    and set(rc.words(c.id)) & ACTION_WORDS and (rp.does('tap', c) or 'android.widget.Button' in
                    ctx.classes.ancestors(c.type)) and is_label(ctx, c)]
            if not 2 <= len(acts) <= 3 or getattr(par, 'row', False) or any(
                    rp.called_on(c, rp.PARAMS_OF, ('ayoutParams',)) for c in acts):
                continue
            for c in acts:  # (a text's label in the middle of its place, as a button's)
                c.extra = list(getattr(c, 'extra', [])) + [('android:layout_weight', '1')] + (
                    [] if any(k == 'android:gravity' for k, _ in getattr(c, 'extra', [])) else [('android:gravity', 'center')])
            if len(acts) == len(par.children) and 'android.widget.LinearLayout' in ctx.classes.ancestors(par.type):
                par.row = True
            else:  # (at the end of the views beside them)
                row = Node('android.widget.LinearLayout')
                row.row, row.children, row.extra = True, acts, [('android:gravity', 'center_vertical')]
                par.children[:] = [c for c in par.children if c not in acts] + [row]
            done.append('%s: %s in a row' % (name, ' '.join(c.id for c in acts)))
    return done


HEAD_START = {'back', 'close', 'return', 'exit'}  # a window's header views at its start, at its end (with 'right')
HEAD_END = {'done', 'more', 'right', 'menu', 'share', 'help', 'complete'}


def nest_head_parts(layouts, ctx):
    """A window's title bar that the code looks up and gives no views of its own (video_title_layout in
    ui_video_setting, VideoSettingUI.java:144; header_layout, RoomContributionUI.java:136) holds the window's back
    or close button, its title and its actions (done_btn, common_header_right_text_btn) that the code finds on the
    window: a row, back at its start, the title between, the actions at its end, so that they stay at the top."""
    import res_place as rp
    done = []
    for name in sorted(layouts):
        root = layouts[name].root
        if root is None or root.type in ('include', 'merge') or container_kind(ctx, root.type) != 'holds' or rp.is_item_layout(name):
            continue
        head = next((c for c in root.children if c.id and not c.children and c.type not in ('include', 'merge')
                     and container_kind(ctx, c.type) == 'holds' and rp.is_head(ctx, c, 'holds') and 'tab' not in rp.words(c.id)
                     and not rp.does('adds', c) and not rp.does('hosts', c) and not (c.type in ctx.classes.files and rp.into_itself(ctx, c.type))), None)
        if head is None and any(rp.is_head(ctx, c, container_kind(ctx, c.type)) or c.id == 'v5_common_header' or rp.is_head(
                ctx, c, 'holds') and set(rp.words(c.id)) & rp.BAR_WORDS and not is_label(ctx, c) for c in root.children):
            continue  # (a header of its own, filled, included or a plain view: its views are its own)
        leaves = [c for c in root.children if c.id and not c.children and c.type not in ('include', 'merge')
                  and container_kind(ctx, c.type) == 'leaf' and 'android.view.View' in ctx.classes.ancestors(c.type)
                  and c.id != 'v5_common_header' and not (head is not None and head.id == 'v5_common_header' and c.id.startswith('common_header_'))]
        parts = [c.id[:c.id.rindex('_') + 1] for c in root.children if c is not head and c.id and c.id.count('_') > 1
                 and container_kind(ctx, c.type) == 'holds']  # (group_announcement_close: group_announcement_layout's)
        leaves = [c for c in leaves if not any(c.id.startswith(p) for p in parts)
                  and not set(rp.words(c.id)) & (rp.DECOR_WORDS | {'skin'})]  # (ivThemeSkinHeader: the header's backdrop)
        ws = {id(c): set(rp.words(c.id)) for c in leaves}
        titles = sorted([c for c in leaves if 'title' in ws[id(c)] and is_label(ctx, c) and not ws[id(c)] & (HEAD_START | HEAD_END)],
                        key=lambda c: ('header' not in ws[id(c)], len(ws[id(c)])))[:1]  # (the header's, else the plainest)
        start = [c for c in leaves if ws[id(c)] & HEAD_START or {'header', 'left'} <= ws[id(c)]]
        end = [c for c in leaves if c not in start + titles and (ws[id(c)] & HEAD_END and (
            ws[id(c)] & {'header', 'btn', 'button', 'tv', 'iv'} or not ws[id(c)] - {'done', 'more', 'right'}) or 'header' in ws[id(c)])]
        if not start and not (titles and end):
            continue  # (a title alone may be the page's own)
        if head is None:  # no title bar: the window's back or close button, its title or actions, loose among its
            # views (back_btn and title of ui_password_set, PasswordSetUI.java:252,309): in its empty title frame
            # (flTitle of LayoutMomentVoteEditBinding.java:38), else in one made first, each a header (is_head);
            # only parts named for nothing else (live_video_back_camera, btnBackToFarm, ivUserRight are not)
            plain = {'btn', 'button', 'iv', 'img', 'image', 'icon', 'tv', 'text', 'txt', 'view', 'header', 'left'}
            start = [c for c in start if not ws[id(c)] - HEAD_START - plain]
            end = [c for c in end if not ws[id(c)] - HEAD_END - plain]
            if not start or not titles + end or rp.is_bar_layout(name) or any(
                    rp.called_on(c, rp.PARAMS_OF, ('ayoutParams',)) for c in start + titles + end):
                continue  # (a header layout's root is its row; VerifyCodePresenter.java:156 casts back_btn's params to its parent's)
            head = next((c for c in root.children if c.id and not c.children and container_kind(ctx, c.type) == 'holds' and (
                rp.words(c.id)[-1:] == ['title'] and rp.words(c.id)[0] in ('fl', 'rl', 'll', 'cl'))), None)
            if head is None:
                head = Node('android.widget.RelativeLayout', 'place_header')
                root.children.insert(min(root.children.index(c) for c in start + titles + end), head)
            head.head = True
        for c in start + titles + end:
            root.children.remove(c)
            head.children.append(c)
        head.ends = [c for c in end if ws[id(c)] & HEAD_END]  # (an action at the row's end, the title between: head_row)
        done.append('%s into %s in %s' % (' '.join(c.id for c in head.children), head.id, name))
    return done


def adapter_rows(refs, layouts):
    """The layouts a list's adapter inflates as its rows (inflate(R.layout.x, parent, false) in a file that makes the
    list's views: onCreateViewHolder, getView(int, ...)) are rows, as high as their content, not windows: no band
    (layout_custom_moment, MomentRecyclerViewAdapter.java:304, MomentListAdapter.java:1241: its like and comment bar
    lay in a 120dp band, out of sight)."""
    rows = set()
    inflate = re.compile(r'\binflate\(\s*(?:[\w.]*R\s*\.\s*)?layout\s*\.\s*(\w+)\s*,\s*\w+\s*,\s*false\s*\)')
    makes = re.compile(r'\bonCreateViewHolder\s*\(|\bgetView\s*\(\s*(?:final\s+)?(?:int\s+\w+|\w+\s*:\s*Int\b)')
    for rel in sorted({r[3] for r in refs if r[1] == 'layout' and '/databinding/' not in r[3]}):
        t, _ = rc.source(rel)
        if makes.search(t):
            rows.update(n for n in inflate.findall(t) if n in layouts)
    return rows


def weighted_rows(refs, layouts, ctx):
    """A LinearLayout the code fills with views (x.addView(v)) in a file that gives views a weight lays them in a row,
    taking the room its row leaves (moment_like_root: MomentToolView.java:284-300 adds share, reward, like and comment
    as four columns of width 0 and weight 1, which were 0 px wide in a wrapped column)."""
    files = code_layout_files(refs, layouts)
    find = re.compile(r'\b(\w+)\s*=\s*(?:\(\s*[\w.]+\s*\)\s*)?(?:\w+\s*\.\s*)?(?:findViewById|\$)(?:<[^>]*>)?\(\s*'
                      r'(?:[\w.]*R\s*\.\s*)?id\s*\.\s*(\w+)\s*\)')
    done = []
    for rel in sorted(files):
        t, _ = rc.source(rel)
        if not re.search(r'\.\s*weight\s*=', t):
            continue
        fid = dict((m.group(1), m.group(2)) for m in find.finditer(t))
        ids = {fid[v] for v in re.findall(r'\b(\w+)\s*\.\s*addView\(', t) if v in fid}
        for name in sorted(files[rel]):
            root = layouts[name].root
            for par in root.walk():
                for c in par.children:
                    if c.id in ids and c.type == 'android.widget.LinearLayout' and not getattr(c, 'row', False):
                        c.row = True
                        if par is root and root.type == 'merge' or getattr(par, 'row', False):  # (in its row: the room left)
                            c.extra = list(getattr(c, 'extra', [])) + [('android:layout_weight', '1')]
                        done.append('%s in %s' % (c.id, name))
    return done


def row_label(rid, others=()):
    """A row's or button's word from its id, as a check box's (button_text): its words less the view's type, the last
    two (less the words all its like-named neighbours share: btn_login_register among btn_login_google -> Register)."""
    shared = set.intersection(*[set(rc.words(o)) for o in others]) if len(others) > 1 else set()
    ws = [w for w in rc.words(rid) if w not in TYPE_WORDS + ('rl', 'll', 'row', 'item', 'container') and w not in shared]
    s = ' '.join(ws[-2:])
    return s[:1].upper() + s[1:] if s and not s.isdigit() else None


def tapped_labels(layouts, ctx):
    """A row the code taps that holds no text of its own (layout_privacy: SettingUI.java:145,238 opens the privacy
    settings) holds its label, a word from its name; one whose only text is named for it and that the code fills
    only in some states (chat_setting_add_black_view: ChatUserSettingUI.java:159,172,182) starts with that label;
    and a button the code taps that is a plain image it gives none (btn_login_register: LoginPresenter.java:130) shows
    its word over it, in a frame of their own, so that a user can tell the rows and buttons apart. A holder named for an
    avatar beside it (a seat's rl_seat_avatar, which NeighborSeatController.java:68,110,203 scales and taps as the
    avatar's) lies over that avatar and gets no label, which would hide it."""
    import res_place as rp
    anc = lambda c: ctx.classes.ancestors(c.type) if c.type not in ('include', 'merge') else []
    done = []
    for name in sorted(layouts):
        if rp.is_bar_layout(name) or rp.is_item_layout(name):
            continue
        for par in list(layouts[name].root.walk()):
            stem = lambda i: tuple(rc.words(i)[:-1])
            like = [c.id for c in par.children if c.id and {'btn', 'button'} & set(rc.words(c.id))]
            for b in list(par.children):
                if not b.id or not rp.tapped_in(b, name) or rp.does('image', b) or rp.does('adds', b) or rp.does('hosts', b):
                    continue
                if container_kind(ctx, b.type) == 'holds' and b.type.startswith('android.widget.') and (
                        'android.widget.RelativeLayout' in anc(b) or 'android.widget.LinearLayout' in anc(b)):
                    texts = [c for c in b.walk() if 'android.widget.TextView' in anc(c)]
                    label = row_label(b.id)
                    if not label or any(c.children for c in b.children) or 'avatar' in rc.words(b.id) and any(
                            v is not b and v.id and 'avatar' in rc.words(v.id) for v in par.children):
                        continue  # (a holder named for an avatar beside it lies over it: a seat's rl_seat_avatar)
                    if not b.children:
                        t = Node('android.widget.TextView')
                        t.extra = [('android:text', label), ('android:layout_gravity', 'center_vertical'),
                                   ('android:layout_centerVertical', 'true')]  # (a LinearLayout's, a RelativeLayout's)
                        b.children = [t]
                        done.append('%s labelled in %s' % (b.id, name))
                    elif len(texts) == 1 and texts[0].id and texts[0].id.startswith(b.id + '_') and \
                            set(rc.words(texts[0].id[len(b.id) + 1:])) <= {'view', 'text', 'tv', 'label', 'title'}:
                        texts[0].extra = list(getattr(texts[0], 'extra', [])) + [('android:text', label)]
                        done.append('%s labelled in %s' % (texts[0].id, name))
                elif not b.children and b.type in ('android.widget.ImageView', 'androidx.appcompat.widget.AppCompatImageView') \
                        and {'btn', 'button'} & set(rc.words(b.id)) and not rp.does('read', b) and par.type != 'merge' \
                        and not set(rc.words(b.id)) & {'back', 'close', 'left', 'right', 'more', 'share', 'help', 'next', 'return'}:
                    label = row_label(b.id, [i for i in like if stem(i) == stem(b.id)])
                    if not label:
                        continue
                    t = Node('android.widget.TextView')
                    t.extra = [('android:text', label), ('android:layout_gravity', 'center')]
                    box = Node('android.widget.FrameLayout')
                    box.children = [b, t]
                    par.children[par.children.index(b)] = box
                    done.append('%s labelled in %s' % (b.id, name))
    return done



def image_row_labels(layouts, ctx):
    """A row the code taps that holds only images, an arrow among them (my_info_layout: MeUI.java:328,868 opens your
    own profile; it holds my_info_arrow), gets its label from its name before them, as tapped_labels gives a row that
    holds nothing: that rule takes only a platform RelativeLayout or LinearLayout, and this row is a ConstraintLayout
    with an arrow in it."""
    import res_place as rp
    anc = lambda c: ctx.classes.ancestors(c.type) if c.type not in ('include', 'merge') else []
    done = []
    for name in sorted(layouts):
        if rp.is_bar_layout(name) or rp.is_item_layout(name):
            continue
        for b in list(layouts[name].root.walk()):
            if not b.id or not b.children or not rp.tapped_in(b, name) or rp.does('image', b) or rp.does('adds', b) or \
                    b.type not in ('android.widget.LinearLayout', 'android.widget.RelativeLayout',
                                   'androidx.constraintlayout.widget.ConstraintLayout') or \
                    not all(not c.children and 'android.widget.ImageView' in anc(c) for c in b.children) or \
                    b is layouts[name].root or not any('arrow' in rc.words(c.id or '') for c in b.children):
                continue
            label = row_label(b.id)
            if label:
                t = Node('android.widget.TextView')
                t.extra = [('android:text', label), ('android:layout_gravity', 'center_vertical')]
                b.children = [t] + b.children
                done.append('%s labelled in %s' % (b.id, name))
    return done


def words_over_images(layouts, ctx):
    """The word that tapped_labels lays over a tapped image in a frame of their own (btn_login_register's Register,
    LoginPresenter.java:130) lies over that image: the image at the frame's middle, as the word, not at its start
    beside it, so that a tap where a user reads the word is the image's."""
    done = []
    for name in sorted(layouts):
        for box in layouts[name].root.walk():
            kids = box.children
            if box.type == 'android.widget.FrameLayout' and not box.id and len(kids) == 2 and kids[0].id and \
                    not kids[1].id and ('android:layout_gravity', 'center') in getattr(kids[1], 'extra', []) and \
                    kids[0].type in ('android.widget.ImageView', 'androidx.appcompat.widget.AppCompatImageView'):
                kids[0].extra = list(getattr(kids[0], 'extra', [])) + [('android:layout_gravity', 'center')]
                done.append('%s under its word in %s' % (kids[0].id, name))
    return done

SNAPSHOT = re.compile(r'\bsnapshotFromView\s*\(\s*(\w+)\s*\)')


def nest_snapshot_parts(layouts, ctx):
    """An empty container whose picture the code takes (ViewHelper.snapshotFromView(v): the love letter that
    LoveletterDialog.java:95,144 uploads) holds the views after it that the code doesn't tap (the
    letter's title, text, names; its send and cancel buttons stay out): a picture of nothing is
    no picture (snapshotFromView returns null for a 0-high view). The view is one the code found by id."""
    import res_place as rp
    done = []
    for rel in sorted(r for r in rc.source_files() if '/databinding/' not in '/' + r):
        t = rc.strip_comments(rc.source(rel)[0])
        if 'snapshotFromView' not in t:
            continue
        fid, ids = dict(FOUND.findall(t)), set()
        for m in SNAPSHOT.finditer(t):
            if m.group(1) in fid:
                ids.add(fid[m.group(1)])
        for name in sorted(set(rp.inflated(t, ctx)) & set(layouts)):
            for par in list(layouts[name].root.walk()):
                for k, box in [(k, b) for k, b in enumerate(par.children) if b.id in ids and not b.children and
                               b.type not in ('include', 'merge') and container_kind(ctx, b.type) == 'holds']:
                    run = [c for c in par.children[k + 1:] if not rp.tapped_in(c, name) and c.type not in ('include', 'merge')]
                    if not run:
                        continue
                    par.children = [c for c in par.children if all(c is not r for r in run)]
                    done.append('%s into %s in %s (%s)' % (', '.join(c.id or c.type for c in run), box.id, name, rel))
                    if rp.base_of(ctx, box.type) in ('fl', 'rl'):  # (in a column in it, not over each other)
                        box.children = [Node('android.widget.LinearLayout')]
                        box = box.children[0]
                    box.children.extend(run)
    return done


def _fun_blocks(t):
    """(name, start, end) of each function or method body in a source text."""
    import res_place as rp
    out = []
    for m in re.finditer(r'\b(?:fun\s+(\w+)|(\w+))\s*\([^(){};]*(?:\([^()]*\)[^(){};]*)*\)\s*(?::\s*[\w.<>?, ]+)?\s*(?:throws\s+[\w., ]+)?\{', t):
        name = m.group(1) or m.group(2)
        if name in ('if', 'for', 'while', 'switch', 'catch', 'synchronized', 'when', 'let', 'apply', 'also', 'run', 'with'):
            continue
        i = m.end() - 1
        out.append((name, i, rp._close(t, i)))
    return out


def nest_shown_result_parts(layouts, ctx):
    """An empty frame named as a part (fl_X) that a binding's screen shows in a method named
    for it (showResult: StartMatchingUI.kt:384-446 shows fl_result) holds the views beside it that this method sets up
    (not the window's header or bottom bar, nor an effect layer), in their order: the result's stars, scores and
    say-hello entry show and hide with their panel, which is no empty 0-high box."""
    import res_place as rp
    done = []
    for rel in sorted(r for r in rc.source_files() if '/databinding/' not in '/' + r):
        t = rc.strip_comments(rc.source(rel)[0])
        if 'Binding' not in t or 'VISIBLE' not in t:
            continue
        pkg, imports = file_ctx(t)
        names = {ctx.binding_layout(b, imports, pkg) for b in set(re.findall(r'\b([A-Z]\w*Binding)\b', t))} & set(layouts)
        for name in sorted(n for n in names if layouts[n].binding):
            for par in list(layouts[name].root.walk()):
                for box in [b for b in par.children if b.id and re.match(r'fl_\w+$', b.id) and not b.children
                            and b.type not in ('include', 'merge') and b.type not in ctx.classes.files
                            and container_kind(ctx, b.type) == 'holds']:
                    f = rp.camel(box.id)
                    shows = [m.start() for m in re.finditer(r'\.\s*%s\s*\.\s*(?:visibility\s*=\s*|setVisibility\s*\(\s*)(?:View\s*\.\s*)?VISIBLE\b' % f, t)]
                    stem = set(rc.words(box.id)[1:])  # (the method named for the part: showResult, fl_result)
                    blocks = [b for b in _fun_blocks(t) if any(b[1] < s < b[2] for s in shows)]
                    if not blocks or not stem <= set(rc.words(blocks[-1][0])):
                        continue
                    body = t[blocks[-1][1]:blocks[-1][2]]
                    set_up = set(re.findall(r'\.\s*(\w+)\s*(?:\?|!!)?\s*\.', body)) | set(re.findall(r'\.\s*(\w+)\s*[,)]', body))
                    kind = lambda c: container_kind(ctx, c.type)
                    own = lambda c: c.id and rp.camel(c.id) in set_up and not (set(rc.words(c.id)) & rp.OVERLAY_WORDS and not rp.does(
                        'tap', c)) and not (rp.is_head(ctx, c, kind(c)) or rp.is_bottom(ctx, c, kind(c)))  # (not the window's bars,
                    # nor an effect layer: an animated entry the code taps is one of the part's views)
                    run = [c for c in par.children if c is not box and (own(c) or c.children and not c.id and all(
                        own(x) for x in c.walk() if x is not c))]
                    if len(run) < 2:
                        continue
                    par.children = [c for c in par.children if all(c is not r for r in run)]
                    box.children.extend(run)
                    done.append('%s into %s in %s (%s)' % (', '.join(c.id or c.type for c in run), box.id, name, rel))
    return done


WHITE_ATTR = re.compile(r'(?:\.\s*|(?<![\w.]))(getColor|getInt)\s*\(\s*R\s*\.\s*styleable\s*\.\s*(\w+?)_(\w+)\s*,\s*(?:0x[fF]{8}|Color\s*\.\s*WHITE)\s*\)')
TEXT_DARK = ('#FF333333', '-13421773')  # the colour of a text on the light theme, as a color and as an integer


def dark_white_texts(layouts, ctx):
    """A text view of the app's own whose class draws its text in colours read from its attributes, white by default
    (GradientTextView.java:38-39: a gradient of start_color and end_color), gets the light theme's text colour in each
    of them where no code sets its colours (setColors): the withdraw balance (layout_withdraw_balance) on its light
    page is readable. So does another view of the app's own whose class reads its name's colour from the attributes it
    obtains, white by default (NobleIconNameView.kt:39,63: NobleNameLayout_noble_textColor), where it lies on the theme's
    light page, in a list's row, cell or header (a layout named as an item, res_place.is_item_layout, not one a view
    inflates into itself) or in a part that layouts draw, none of them a room's (_on_page: a profile's card, the moments
    author, the games' my-rank bar), where no code draws a band under it (a room's seat, SeatCommonBaseView.java:500,
    keeps white), and no file that uses that layout (or one that includes it) sets its colour, by its id or the variable
    it was found into, but in one kind's branch (the group chat's name, BaseLeftMessageViewHolder.kt:74,156-162, white
    for a room's message only, is dark for a group's): the users', couples' and games' ranks
    (RankHeaderBinder.java:81 and CoupleRankHeaderBinder.java:63 leave the podium transparent on the page) and a room
    cell's owner (OnlineGridRoomAdapterNew.java:719) read dark."""
    import res_place as rp
    done, pieces = [], None
    for name in sorted(layouts):
        for n in layouts[name].root.walk():
            if not n.id or not ctx.classes.files.get(n.type, '').startswith('src'):
                continue
            text, src = 'android.widget.TextView' in ctx.classes.ancestors(n.type), rc.strip_comments(rp.class_text(ctx, n.type))
            attrs = [(g, a) for g, st, a in WHITE_ATTR.findall(src) if st == n.type.rsplit('.', 1)[-1] if text] or [
                (g, a) for g, st, a in WHITE_ATTR.findall(src) if not text and a.endswith('textColor') and re.search(
                    r'obtainStyledAttributes\s*\([^;]*?R\s*\.\s*styleable\s*\.\s*%s\b' % st, src)]
            if not attrs or any(k.startswith('app:') and k[4:] in [a for _, a in attrs] for k, _ in getattr(n, 'extra', [])):
                continue
            if not text:
                pieces = rp.pieces(ctx) if pieces is None else pieces
                if not (rp.is_item_layout(name) and name not in pieces or _on_page(name, layouts, ctx)):
                    continue
                found = [t for t in (rc.source(rel)[0] for rel in rc.source_files()) if n.id in t]
                if any(re.search(r'\b(?:%s)\s*(?:\?|!!)?\s*\.\s*(?:getTextView\s*\(\s*\)\s*\.\s*)?setBackground\w*\s*\(' % '|'.join(
                        v for v, i in FOUND.findall(t) if i == n.id), t) for t in found if any(i == n.id for _, i in FOUND.findall(t))):
                    continue  # (a band the code draws under it: a seat's name, SeatCommonBaseView.java:500)
            if any((text or not _one_kind(t, m.start())) for t in (rc.source(rel)[0] for rel in (
                    rc.source_files() if text else _layout_users(name, layouts))) if rp.camel(n.id) in t or n.id in t
                   for m in re.finditer(r'\b(?:%s)\b[^;\n]*\.\s*set\w*Colors?\s*\(' % '|'.join({n.id, rp.camel(n.id)} | (set() if text else {
                    v for v, i in FOUND.findall(t) if i == n.id})), t)):  # (or the variable it was found into: nameView)
                continue
            n.extra = list(getattr(n, 'extra', [])) + [('app:' + a, TEXT_DARK[g == 'getInt']) for g, a in attrs]
            done.append('%s in %s' % (n.id, name))
    return done


_LAYOUT_NAMED = None


def _layout_users(name, layouts):
    """The files that use a layout or one that includes it (R.layout.x, or its binding class), not the bindings."""
    import res_place as rp
    global _LAYOUT_NAMED
    if _LAYOUT_NAMED is None:  # (read once: {layout: the files naming R.layout.x})
        _LAYOUT_NAMED = {}
        for rel in rc.source_files():
            for x in set(re.findall(r'R\s*\.\s*layout\s*\.\s*(\w+)', rc.source(rel)[0])) if '/databinding/' not in rel else ():
                _LAYOUT_NAMED.setdefault(x, []).append(rel)
    names = {name} | {m for m in layouts if any(v.type == 'include' and v.include == name for v in layouts[m].root.walk())}
    return sorted({rel for x in names for rel in _LAYOUT_NAMED.get(x, []) + binding_users().get(rp.camel('_' + x) + 'Binding', [])})


def _on_page(name, layouts, ctx):
    """Whether a layout is a part drawn in others, none of them a room's: one that layouts include, or the content
    of a view of the app's own that layouts place (MomentUserInfoView.java:85 in layout_custom_moment, GameRankBottomView.kt:51
    in fragment_rank_game_item), followed up to the layouts that draw them; none holds a room's backdrop
    (res_place.backdrops): the part lies on the light theme's page, a profile's card in its app bar (ui_profile)."""
    import res_place as rp
    seen = {name}

    def hosts(x):
        views = rp.piece_owners(ctx).get(x, set())
        return {m for m in layouts if any(v.type == 'include' and v.include == x or v.type in views or
                                           views & set(ctx.classes.ancestors(v.type)) for v in layouts[m].root.walk())}

    def light(x):  # (no backdrop in it, nor in what draws it)
        seen.add(x)
        return not any(v.id in rp.backdrops() for v in layouts[x].root.walk()) and all(light(m) for m in hosts(x) - seen)
    drawn = hosts(name)
    return bool(drawn) and all(light(m) for m in drawn)


def _one_kind(t, at):
    """Whether a statement lies in a branch for one kind of item (if (x is A) {, instanceof): the code colours the
    name there only (BaseLeftMessageViewHolder.kt:156-162, a room's message), the layout's colour is the others'."""
    depth = 0
    for i in range(at, -1, -1):
        if t[i] == '}':
            depth += 1
        elif t[i] == '{':
            if not depth:
                return bool(re.search(r'\bif\s*\([^{};]*\b(?:is|instanceof)\s+[A-Z][\w.]*[^{};]*\)\s*$', t[max(0, i - 300):i]))
            depth -= 1
    return False


def scroll_added_tabs(layouts, ctx):
    """An empty LinearLayout named as a tab container (x_tab_container) that the code fills with tabs in a loop
    (tabContainer.addView(tabView) for each title: HeaderViewUtils.java:56-72), in a header row that doesn't scroll,
    lies in a sideways scroller in its place: a fourth tab (RankUI.java:74-83) is no longer cut at the window's edge."""
    import res_place as rp
    fills, got = set(), {}
    for rel in sorted(r for r in rc.source_files() if '/databinding/' not in '/' + r):
        t = rc.strip_comments(rc.source(rel)[0])
        for m in re.finditer(r'\bfor\s*\(', t) if 'addView' in t else ():
            i = t.find('{', m.end())
            if i > 0:
                fills.update(re.findall(r'\b(\w+)\s*\.\s*addView\s*\(', t[i:rp._close(t, i)]))
        fid = dict(FOUND.findall(t)) if 'findViewById' in t else {}
        for g, f in re.findall(r'\bget(\w+)\s*\(\s*\)\s*\{\s*return\s+(?:this\s*\.\s*)?(\w+)\s*;', t):
            if f in fid:
                got.setdefault(g[:1].lower() + g[1:], set()).add(fid[f])
    ids = set().union(*[got[f] for f in fills if f in got])  # (the container a holder's getter hands to the loop)
    done = []
    for name in sorted(layouts):
        for par in [p for p in layouts[name].root.walk() if not p.type.endswith('ScrollView')]:
            for k, c in enumerate(par.children):
                if c.type != 'android.widget.LinearLayout' or c.children or not {'tab', 'container'} <= set(rc.words(c.id or '')) \
                        or c.id not in ids:
                    continue
                box = Node('android.widget.HorizontalScrollView', c.id + '_scroll')
                box.children, par.children[k] = [c], box
                done.append('%s in %s' % (c.id, name))
    return done


def nest_hidden_content(layouts, ctx):
    """An empty container content_layout that the code inflating its layout hides as a whole, while it taps every view
    beside it (ChatRoomScrawlFunctionBar.java:53-93 hides contentLayout, never its buttons), holds those
    views, in a row: hidden with it, they lie over nothing (the graffiti bar's pack-up icon lay over the room's close)."""
    import res_place as rp
    done = []
    for name in sorted(layouts):
        for par in list(layouts[name].root.walk()):
            box = next((b for b in par.children if b.id and 'content' in rc.words(b.id) and not b.children and b.type not in (
                'include', 'merge') and b.type not in ctx.classes.files and container_kind(ctx, b.type) == 'holds'
                and rp.called_on(b, rp.HIDES, ('GONE',), ctx, name)), None)
            views = [c for c in par.children if c is not box and c.id and rp.does('tap', c) and rp.tapped_in(c, name)]
            if box is None or len(views) < 2 or rc.words(box.id) != ['content', 'layout'] or any(
                    c is not box and c.id and c not in views for c in par.children):  # (every other view a button)
                continue
            par.children = [c for c in par.children if all(c is not v for v in views)]
            box.children.extend(views)
            box.row = True
            done.append('%s into %s in %s' % (', '.join(c.id for c in views), box.id, name))
    return done


def label_menu_rows(layouts, ctx):
    """A dialog's rows that its code taps, each handing its listener another choice (LuckyGameSelectorDialog.java:38-95:
    onLuckyGameSelected(LuckyGameType.HORSE, v) ...), that hold images only and no text: each gets a label from the word
    its id has and the others' lack (rl_dialog_game_horse: Horse), so that a user tells them apart."""
    import res_place as rp
    done, dialogs = [], dialog_layouts(ctx)
    texts = [rc.strip_comments(rc.source(rel)[0]) for rel in rc.source_files() if 'setOnClickListener' in rc.source(rel)[0]]
    for name in sorted(set(layouts) & dialogs):
        for par in list(layouts[name].root.walk()):
            rows = [c for c in par.children if c.id and c.children and container_kind(ctx, c.type) == 'holds'
                    and rp.does('tap', c) and rp.tapped_in(c, name) and c.type not in ctx.classes.files
                    and not any('android.widget.TextView' in ctx.classes.ancestors(n.type) for n in c.walk())]
            if len(rows) < 2 or not any(_hands_choices(t, [c.id for c in rows]) for t in texts if name in rp.inflated(t, ctx)):
                continue
            common = set.intersection(*(set(rc.words(c.id)) for c in rows))
            for c in rows:
                ws = [w for w in rc.words(c.id) if w not in common and w not in TYPE_WORDS + ('rl', 'll', 'selector')]
                if not ws:
                    continue
                label = Node('android.widget.TextView')
                label.place_id, label.label = 'place_label_' + c.id, ws[-1][:1].upper() + ws[-1][1:]
                c.children.append(label)
                c.row = True
                done.append('%s: %s in %s' % (c.id, label.label, name))
    return done


def _hands_choices(t, ids):
    """Whether the code's click blocks of the rows (in the order it names them) each call one listener's method with
    another first argument (onLuckyGameSelected(LuckyGameType.PARADISE, v), (LuckyGameType.SLOTS, v), ...)."""
    at = sorted((m.start(), i) for i in ids for m in [re.search(r'R\s*\.\s*id\s*\.\s*%s\b' % i, t)] if m)
    if len(at) < len(ids):
        return False
    calls = []
    for k, (s, i) in enumerate(at):
        seg = t[s:at[k + 1][0] if k + 1 < len(at) else s + 1500]
        m = re.search(r'\b\w+\s*\.\s*(on\w+)\s*\(\s*([\w.]+)\s*,', seg)
        if not m:
            return False
        calls.append(m.groups())
    return len({c[0] for c in calls}) == 1 and len({c[1] for c in calls}) == len(calls)


SETS_TEXT = re.compile(r'\b(\w+)\s*(?:\?|!!)?\s*\.\s*(?:setText\s*\(|text\s*=(?!=))')


def nest_info_texts(layouts, ctx):
    """An empty container the code taps named for a thing's info (clRoomInfo, which opens the room's info page:
    RoomHeaderUseCase.kt:87) holds the texts named for that thing that the code fills (tvRoomName, :113): the room's
    name reads in its own place in the header's first row, not squeezed last in a row of counts."""
    import res_place as rp
    done = []
    for name in sorted(layouts):
        for par in list(layouts[name].root.walk()):
            for box in [b for b in par.children if b.id and not b.children and b.type not in ('include', 'merge')
                        and container_kind(ctx, b.type) == 'holds' and rp.does('tap', b)]:
                ws = rc.words(box.id)
                if len(ws) < 3 or ws[-1] != 'info' or ws[0] not in ('cl', 'll', 'rl', 'fl', 'layout'):
                    continue
                stem = ws[1:-1]
                texts = [c for c in par.children if c.id and not c.children and 'android.widget.TextView' in
                         ctx.classes.ancestors(c.type) and [w for w in rc.words(c.id) if w not in ('tv', 'text', 'txt')][
                         :len(stem)] == stem and rp.called_on(c, SETS_TEXT, ('setText', 'text'))]
                if not texts:
                    continue
                par.children = [c for c in par.children if all(c is not t for t in texts)]
                box.children.extend(texts)
                done.append('%s into %s in %s' % (', '.join(c.id for c in texts), box.id, name))
    return done


CLICK_GROUP = re.compile(r'((?:R\s*\.\s*id\s*\.\s*\w+\s*,\s*)+R\s*\.\s*id\s*\.\s*\w+)\s*->'
                         r'|((?:case\s+R\s*\.\s*id\s*\.\s*\w+\s*:\s*){2,})')


def nest_clicked_together(refs, layouts, ctx):
    """An empty holder that a click handler names in one branch with texts or images beside it (`R.id.tv_followers_text,
    R.id.tv_followers, R.id.ll_follower_layout ->`, ProfilePresenter.kt:2021-2039) holds them, in their order (a count
    above its label), so a tap on any is the holder's; two or more such holders beside each other in a parent stand
    side by side in a row, at the first one's place (the profile card's accompany, followers and visitors, whose
    LinearLayout params the code sets as a row's, :425-437), not each two lines down a column."""
    groups = []
    for rel in sorted({r[3] for r in refs if '/databinding/' not in r[3]}):
        t = rc.strip_comments(rc.source(rel)[0])
        for m in CLICK_GROUP.finditer(t):
            ids = re.findall(r'id\s*\.\s*(\w+)', m.group(1) or m.group(2))
            if len(set(ids)) > 1:
                groups.append(set(ids))
    leaf = lambda c: not c.children and c.type not in ('include', 'merge') and any(
        k in ctx.classes.ancestors(c.type) for k in ('android.widget.TextView', 'android.widget.ImageView'))
    done = []
    for name in sorted(layouts):
        for par in list(layouts[name].root.walk()):
            filled = []
            for g in groups:
                mine = [c for c in par.children if c.id in g]
                box = [c for c in mine if not c.children and c.type not in ('include', 'merge') and
                       container_kind(ctx, c.type) == 'holds' and not leaf(c)]
                rest = [c for c in mine if c not in box]
                if len(box) != 1 or len(mine) != len(g) or not rest or not all(leaf(c) for c in rest):
                    continue
                par.children = [c for c in par.children if all(c is not r for r in rest)]
                box[0].children.extend(rest)
                filled.append(box[0])
                done.append('%s into %s in %s' % (', '.join(c.id for c in rest), box[0].id, name))
            if len(filled) > 1:
                row = Node('android.widget.LinearLayout')
                row.row = True
                row.children = [c for c in par.children if any(c is f for f in filled)]
                at = par.children.index(row.children[0])
                par.children = [c for c in par.children if all(c is not f for f in filled)]
                par.children.insert(at, row)
                done.append('%s side by side in %s' % (', '.join(c.id for c in row.children), name))
    return done


ACROSS = re.compile(r'\bsetOrientation\s*\(\s*(?:LinearLayout\s*\.\s*)?HORIZONTAL\s*\)'
                    r'|\borientation\s*=\s*(?:LinearLayout\s*\.\s*)?HORIZONTAL\b')


def across_merges(layouts, ctx):
    """A <merge> that a LinearLayout of the app's own inflates into itself and then lays across (MomentUserInfoView.java:
    85-86, setOrientation(HORIZONTAL)) is a row: a child that would fill its parent takes no more than its views' width,
    so it doesn't take the row from the views after it (ll_user_info, match_parent, left the poster's avatar, name and
    more button past the window's end). In such a merge, the tapped empty holder named for the view's own info (ll_user_info
    in view_moment_user_info, onInfoClick: :288) holds the views after it, which the view fills for its user, in lines
    as wide as the room it takes (the room the views before it leave)."""
    import res_place as rp
    across, done = set(), []
    for fqn in sorted(ctx.classes.files):
        if 'android.widget.LinearLayout' in ctx.classes.ancestors(fqn) and ACROSS.search(rp.class_text(ctx, fqn)):
            across |= rp.into_itself(ctx, fqn)
    for name in sorted(across & set(layouts)):
        root = layouts[name].root
        if root is None or root.type != 'merge' or getattr(root, 'row', False):
            continue
        root.row = True
        done.append('%s is a row' % name)
        for i, box in enumerate(root.children):
            ws = rc.words(box.id or '')
            if box.children or box.type in ('include', 'merge') or container_kind(ctx, box.type) != 'holds' or \
                    not rp.does('tap', box) or len(ws) < 3 or ws[-1] != 'info' or ws[0] not in ('cl', 'll', 'rl', 'fl', 'layout') \
                    or not name.endswith('_' + '_'.join(ws[1:])) or i + 1 == len(root.children):
                continue
            room = rp.ROW_MAX - sum(_across_width(ctx, c) for c in root.children[:i])
            lines, used = [[]], 0
            for c in root.children[i + 1:]:
                w = _across_width(ctx, c)
                if lines[-1] and used + w > room:
                    lines.append([])
                    used = 0
                lines[-1].append(c)
                used += w
            for items in lines:
                line = Node('android.widget.LinearLayout')
                line.row, line.children = True, items
                box.children.append(line)
            root.children = root.children[:i + 1]
            box.share = True  # (the room the views before it leave)
            done.append('%d views in %d lines in %s in %s' % (sum(map(len, lines)), len(lines), box.id, name))
            break
    return done


def _across_width(ctx, c):
    """About how wide (dp) a view of such a merge is in its line, before the layouts are whole (res_place.row_width reads
    them, and its labels, only once they are): a text the code sets 64, an image or a tapped holder 48, a view of the
    app's own that holds its own views a name's 120."""
    import res_place as rp
    anc, kind = ctx.classes.ancestors(c.type), container_kind(ctx, c.type)
    if ('android:visibility', 'gone') in getattr(c, 'extra', []):
        return 0
    if 'android.widget.TextView' in anc:
        return 64
    if kind != 'leaf' and not c.children and c.type in ctx.classes.files and rp.into_itself(ctx, c.type):
        return 120
    return 48
