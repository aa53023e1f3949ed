#!/usr/bin/env python3
"""Lists every R.<type>.<name> that the code (src/main/java, .java and .kt) references, per R package.
usage: res-refs.py [out.json]   (default: print a summary; with a path: write the refs as JSON)
Each ref: [r package, resource type, name, file, line, nested class as written].
Resolves `import P.R`, `import P.R as X`, `import P.R.type [as X]`, `import P.R$type`, fully qualified
P.R.type.name, and a bare R in a file without an R import (its own package's R).
Misnamed nested classes (Id, id_2, ViewIds, anim_2, Anims) count as their resource type.
"""
import collections, json, os, re, sys
sys.dont_write_bytecode = True
sys.path.insert(0, os.path.dirname(__file__))
import res_common as rc

IMPORT = re.compile(r'^\s*import\s+([\w.$]+?)\.R(?:([.$])(\w+))?(?:\s+as\s+(\w+))?\s*;?\s*$', re.M)
PACKAGE = re.compile(r'^\s*package\s+([\w.]+)', re.M)
FQ = re.compile(r'(?<![\w.])((?:[a-z_]\w*\.)+)R\.(\w+)\.(\w+)')


def blank_comments(text):
    """Comments -> spaces, newlines kept (so line numbers stay)."""
    def rep(m):
        s = m.group(0)
        return s if s.startswith('"') else re.sub(r'[^\n]', ' ', s)
    return re.sub(r'"(?:\\.|[^"\\\n])*"|//[^\n]*|/\*.*?\*/', rep, text, flags=re.S)


def scan_file(path, rel):
    raw = rc.source(rel)[0]  # one read per file, shared with the other res-* scripts
    if 'R' not in raw:
        return []
    text = blank_comments(raw)
    pm = PACKAGE.search(text)
    own = pm.group(1) if pm else ''
    r_alias, nested_alias = {}, {}
    for m in IMPORT.finditer(text):
        pkg, sep, typ, alias = m.groups()
        if pkg == 'android':
            continue
        if typ:
            nested_alias[alias or (('R$' + typ) if sep == '$' else typ)] = (pkg, typ)
        else:
            r_alias[alias or 'R'] = pkg
    if 'R' not in r_alias and 'R' not in nested_alias:
        r_alias['R'] = own
    refs = []
    line_starts = [0] + [i + 1 for i, c in enumerate(text) if c == '\n']
    import bisect
    def lineno(pos):
        return bisect.bisect_right(line_starts, pos)
    for alias, pkg in r_alias.items():
        for m in re.finditer(r'(?<![\w.$])' + re.escape(alias) + r'\s*\.\s*(\w+)\s*\.\s*(\w+)', text):
            typ, name = m.group(1), m.group(2)
            t = rc.TYPE_ALIASES.get(typ, typ)
            if t not in rc.RES_TYPES:
                continue
            refs.append([pkg, t, name, rel, lineno(m.start()), typ])
    for alias, (pkg, typ) in nested_alias.items():
        t = rc.TYPE_ALIASES.get(typ, typ)
        for m in re.finditer(r'(?<![\w.$])' + re.escape(alias) + r'\s*\.\s*(\w+)', text):
            refs.append([pkg, t, m.group(1), rel, lineno(m.start()), typ])
    for m in FQ.finditer(text):
        pkg, typ, name = m.group(1)[:-1], m.group(2), m.group(3)
        t = rc.TYPE_ALIASES.get(typ, typ)
        if pkg == 'android' or t not in rc.RES_TYPES:
            continue
        refs.append([pkg, t, name, rel, lineno(m.start()), typ])
    return refs


def all_refs():
    refs = []
    for d, _, fs in os.walk(rc.JAVA):
        for f in sorted(fs):
            if not f.endswith(('.java', '.kt')):
                continue
            p = os.path.join(d, f)
            rel = os.path.relpath(p, rc.JAVA)
            if re.fullmatch(r'R(\.\d+)?\.java|R\$\w+\.java', f):
                continue
            refs.extend(scan_file(p, rel))
    manifest = os.path.join(os.path.dirname(rc.JAVA), 'AndroidManifest.xml')
    for i, line in enumerate(open(manifest, encoding='utf-8'), 1):  # @xml/..., @style/... of the manifest
        for m in re.finditer(r'"@(\w+)/(\w+)"', line):
            if m.group(1) in rc.RES_TYPES:
                refs.append(['cn.velmeria.pengpeng', m.group(1), m.group(2), '../AndroidManifest.xml', i, m.group(1)])
    return refs


if __name__ == '__main__':
    refs = all_refs()
    if len(sys.argv) > 1:
        with open(sys.argv[1], 'w') as fh:
            json.dump(refs, fh)
    per = collections.Counter((r[0], r[1]) for r in refs)
    distinct = collections.Counter()
    for k in {(r[0], r[1], r[2]) for r in refs}:
        distinct[(k[0], k[1])] += 1
    for k in sorted(per):
        print(f'{k[0]:40} {k[1]:12} {per[k]:6} refs {distinct[k]:6} names')
    print('total refs', len(refs), 'distinct (type,name)', len({(r[1], r[2]) for r in refs}))
