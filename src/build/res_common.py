"""Shared helpers for the res-*.py scripts: parsing the given R files and the code's R references."""
import functools, os, re

ROOT = os.path.abspath(os.path.join(os.path.dirname(__file__), '..', '..'))
JAVA = os.path.join(ROOT, 'src', 'main', 'java')
RES = os.path.join(ROOT, 'src', 'main', 'res')

TYPE_IDS = {0x01: 'anim', 0x02: 'animator', 0x03: 'array', 0x04: 'attr', 0x05: 'bool', 0x06: 'color',
            0x07: 'dimen', 0x08: 'drawable', 0x09: 'id', 0x0a: 'integer', 0x0c: 'layout', 0x0e: 'menu',
            0x10: 'plurals', 0x11: 'raw', 0x12: 'string', 0x13: 'style', 0x15: 'transition', 0x16: 'xml'}
# misnamed nested classes of the given R files and of the code
TYPE_ALIASES = {'Id': 'id', 'id_2': 'id', 'ViewIds': 'id', 'anim_2': 'anim', 'Anims': 'anim'}
RES_TYPES = {'anim', 'animator', 'array', 'attr', 'bool', 'color', 'dimen', 'drawable', 'id', 'integer',
             'layout', 'menu', 'plurals', 'raw', 'string', 'style', 'styleable', 'transition', 'xml',
             'mipmap', 'font', 'interpolator', 'fraction', 'navigation'}


@functools.lru_cache(maxsize=None)  # the same files are stripped by many passes
def strip_comments(text):
    out, i, n = [], 0, len(text)
    while i < n:
        c = text[i]
        if text.startswith('//', i):
            j = text.find('\n', i)
            i = n if j < 0 else j
        elif text.startswith('/*', i):
            j = text.find('*/', i + 2)
            i = n if j < 0 else j + 2
            out.append(' ')
        elif c == '"':
            j = i + 1
            while j < n and text[j] != '"':
                j += 2 if text[j] == '\\' else 1
            out.append(text[i:j + 1])
            i = j + 1
        else:
            out.append(c)
            i += 1
    return ''.join(out)


FIELD = re.compile(r'public\s+static\s+(?:final\s+)?int\s*(\[\])?\s+(\w+)\s*(?:=\s*([^;]*))?;')
CLASS = re.compile(r'class\s+(\w+)\s*\{')


def parse_int(s):
    s = s.strip()
    return int(s, 16) if s.lower().startswith('0x') else int(s)


def parse_r_file(path):
    """Yields (nested class, field name, value or list or None) for the fields of an R file."""
    text = strip_comments(open(path, encoding='utf-8').read())
    # walk classes by brace depth
    stack, pos = [], 0
    tokens = re.finditer(r'class\s+(\w+)[^{;]*\{|\{|\}|' + FIELD.pattern, text)
    depth_names = []
    depth = 0
    for m in tokens:
        s = m.group(0)
        if s.startswith('class'):
            depth += 1
            depth_names.append((depth, m.group(1)))
        elif s == '{':
            depth += 1
        elif s == '}':
            if depth_names and depth_names[-1][0] == depth:
                depth_names.pop()
            depth -= 1
        else:
            arr, name, val = m.group(2), m.group(3), m.group(4)
            cls = depth_names[-1][1] if depth_names else None
            if arr:
                v = [parse_int(x) for x in re.findall(r'0x[0-9a-fA-F]+|\d+', val or '')]
            else:
                v = parse_int(val) if val else 0
            yield cls, name, v, bool(arr)


def given_r_files():
    """(package, path, is_obfuscated_dollar_file) of every given R file."""
    out = []
    for d, _, fs in os.walk(JAVA):
        for f in fs:
            if re.fullmatch(r'R(\.\d+)?\.java|R\$\w+\.java', f):
                pkg = os.path.relpath(d, JAVA).replace(os.sep, '.')
                out.append((pkg, os.path.join(d, f), '$' in f))
    return sorted(out)


def given_entries():
    """{(type, name): id} of the given R files (non-styleable), {styleable: [ids or None, {attr: index}]},
    and a list of (type, name, id) dropped because their id was taken by another given name."""
    entries, styleables, dropped = {}, {}, []
    byid = {}
    sfields = []
    # real names first, then the R$<type>.java aliases
    for pkg, path, dollar in sorted(given_r_files(), key=lambda f: f[2]):
        ftype = path.rsplit('R$', 1)[1][:-5] if dollar else None
        if ftype == 'styleable':
            continue  # obfuscated index/array names; nothing names a styleable there
        for cls, name, v, arr in parse_r_file(path):
            t = ftype or TYPE_ALIASES.get(cls, cls)
            if t == 'styleable':
                sfields.append((name, v, arr))
                continue
            if arr or (t, name) in entries:
                continue
            if v in byid:
                dropped.append((t, name, v))
                continue
            entries[(t, name)] = v
            byid[v] = (t, name)
    for name, v, arr in sfields:
        if arr:
            styleables.setdefault(name, [None, {}])[0] = v
    for name, v, arr in sfields:
        if arr:
            continue
        best = None
        for i in range(len(name)):
            if name[i] == '_' and name[:i] in styleables:
                best = name[:i]
        if best is None:
            if '_' not in name:
                continue
            best = name.split('_', 1)[0]
            styleables.setdefault(best, [None, {}])
        styleables[best][1][name[len(best) + 1:]] = v
    return entries, styleables, dropped


def lib_symbols(aars):
    """{(type, name)} that the AARs' R.txt files declare (names as in R)."""
    out = set()
    for d in sorted(os.listdir(aars)):
        p = os.path.join(aars, d, 'R.txt')
        if not os.path.isfile(p):
            continue
        for line in open(p):
            parts = line.split()
            if len(parts) >= 3:
                out.add((parts[1], parts[2]))
    return out


def words(name):
    """Readable words from a resource name: vst_string_group_name -> ['group', 'name']."""
    n = re.sub(r'([a-z0-9])([A-Z])', r'\1_\2', name)
    parts = [p for p in re.split(r'[_\W]+', n) if p]
    drop = {'vst', 'string', 'str', 'txt', 'ly', 'yw', 'lm'}
    out = [p.lower() for p in parts if p.lower() not in drop]
    return out or [p.lower() for p in parts] or [name]


_texts = {}
_files = []


def source_files():
    """The paths (relative to src/main/java) of every .java and .kt file there, in os.walk's order; read once."""
    if not _files:
        for d, _, fs in os.walk(JAVA):
            _files.extend(os.path.relpath(os.path.join(d, f), JAVA) for f in fs if f.endswith(('.java', '.kt')))
    return _files


def source(rel):
    """(text, line start offsets) of a source file under src/main/java."""
    if rel not in _texts:
        t = open(os.path.join(JAVA, rel), encoding='utf-8', errors='replace').read()
        _texts[rel] = (t, [0] + [i + 1 for i, c in enumerate(t) if c == '\n'])
    return _texts[rel]


def ref_pos(ref):
    """Offset of the ref's name in its file (the first match on its line)."""
    t, ls = source(ref[3])
    if ref[4] - 1 >= len(ls):
        return t, None, None
    start = ls[ref[4] - 1]
    m = re.compile(r'\b' + re.escape(ref[5]) + r'\s*\.\s*' + re.escape(ref[2]) + r'\b').search(t, start)
    if not m:
        m = re.compile(r'\b' + re.escape(ref[2]) + r'\b').search(t, start)
    return (t, m.start(), m.end()) if m else (t, None, None)


def split_args(t, p):
    """Top-level comma-separated args of the call whose '(' is at t[p]; returns (args, end offset)."""
    args, depth, start, q = [], 0, p + 1, p + 1
    while q < len(t):
        c = t[q]
        if c in '([{':
            depth += 1
        elif c in ')]}':
            if depth == 0:
                a = t[start:q].strip()
                if a or args:
                    args.append(a)
                return args, q
            depth -= 1
        elif c == ',' and depth == 0:
            args.append(t[start:q].strip())
            start = q + 1
        elif c == '"':
            q += 1
            while q < len(t) and t[q] != '"':
                q += 2 if t[q] == '\\' else 1
        q += 1
    return args, q


def enclosing_call(t, pos):
    """(call name, '(' offset, args, end offset, index of the arg holding pos) of the innermost call
    around pos, or None."""
    depth, i = 0, pos - 1
    while i >= 0:
        c = t[i]
        if c in ')]}':
            depth += 1
        elif c in '([{':
            if depth == 0:
                if c != '(':
                    return None
                break
            depth -= 1
        elif c == ';' and depth == 0:
            return None
        i -= 1
    if i < 0:
        return None
    j = i - 1
    while j >= 0 and t[j] in ' \t\n':
        j -= 1
    if j >= 0 and t[j] == '>':  # generic call: findViewById<TextView>(
        k = t.rfind('<', 0, j)
        j = k - 1 if k > 0 else j
    k = j
    while k >= 0 and (t[k].isalnum() or t[k] in '_$'):  # $ too: the look-up helper $(R.id.x)
        k -= 1
    name = t[k + 1:j + 1]
    args, end = split_args(t, i)
    # which arg holds pos
    idx, depth, q = 0, 0, i + 1
    while q < pos:
        c = t[q]
        if c in '([{':
            depth += 1
        elif c in ')]}':
            depth -= 1
        elif c == ',' and depth == 0:
            idx += 1
        elif c == '"':
            q += 1
            while q < len(t) and t[q] != '"':
                q += 2 if t[q] == '\\' else 1
        q += 1
    return name, i, args, end, idx


def xml_escape(s):
    return s.replace('&', '&amp;').replace('<', '&lt;').replace('>', '&gt;').replace('"', '&quot;')


def name_hash(name):
    h = 2166136261
    for c in name.encode():
        h = ((h ^ c) * 16777619) & 0xffffffff
    return h
