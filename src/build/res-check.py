#!/usr/bin/env python3
"""Checks the generated R classes against the code and the given R files.
usage: res-check.py <build dir> [--files]   (the dir aapt-link.sh wrote: <dir>/generated-sources/aapt, <dir>/R.txt)
1. every R.<type>.<name> the code names (res-refs.py) is a field of the generated R of the package the
   code takes it from (misnamed nested classes such as R.ViewIds / R.Id / R.Anims are checked as their
   resource type and listed apart: that code has to name the real class);
2. every entry of the given R files keeps its given id (anim and attr cannot: aapt v1 puts attr at 0x7f01).
Exit status 1 when a reference is missing.
"""
import collections, importlib, os, re, sys
sys.dont_write_bytecode = True
sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
import res_common as rc
refs_mod = importlib.import_module('res-refs')

args = [a for a in sys.argv[1:] if not a.startswith('--')]
build = args[0] if args else '/tmp/resbuild'
gen = os.path.join(build, 'generated-sources', 'aapt')
_r = {}


def r_class(pkg):
    """{nested class: {field names}} of the generated R of pkg, None if there is none."""
    if pkg not in _r:
        p = os.path.join(gen, *pkg.split('.'), 'R.java')
        if not os.path.isfile(p):
            _r[pkg] = None
        else:
            out, cur = {}, None
            for line in open(p, encoding='utf-8'):
                m = re.match(r'\s*public static final class (\w+)', line)
                if m:
                    cur = out.setdefault(m.group(1), set())
                    continue
                m = re.match(r'\s*public static (?:final )?int(?:\[\])? (\w+)', line)
                if m and cur is not None:
                    cur.add(m.group(1))
            _r[pkg] = out
    return _r[pkg]


def main():
    refs = refs_mod.all_refs()
    missing, no_r, misnamed = collections.defaultdict(set), collections.defaultdict(set), collections.Counter()
    misnamed_files = collections.defaultdict(set)
    for pkg, t, name, f, line, written in refs:
        R = r_class(pkg)
        if R is None:
            no_r[pkg].add(f)
            continue
        if written != t:
            misnamed['%s.%s' % (pkg, written)] += 1
            misnamed_files[written].add(f)
        if name not in R.get(t, ()):
            missing[(pkg, t)].add((name, f, line))
    ok = True
    print('res-check: %d refs in %d files' % (len(refs), len({r[3] for r in refs})))
    for pkg, fs in sorted(no_r.items()):
        ok = False
        print('  no generated R for package %s (used by %s)' % (pkg, ', '.join(sorted(fs))))
    for (pkg, t), items in sorted(missing.items()):
        ok = False
        print('  MISSING %s.R.%s: %d names, e.g. %s' % (pkg, t, len(items), ', '.join(
            '%s (%s:%d)' % x for x in sorted(items)[:8])))
    for k, v in sorted(misnamed.items()):
        print('  misnamed nested class %s.* : %d refs (not in the generated R; the code must name the real type)' % (k, v))
    for w, fs in sorted(misnamed_files.items()):
        print('    R.%s in %d files%s' % (w, len(fs), (': ' + ' '.join(sorted(fs))) if '--files' in sys.argv else ''))
    # given ids
    txt = {}
    for line in open(os.path.join(build, 'R.txt')):
        p = line.split()
        if len(p) >= 4 and p[0] == 'int':
            txt[(p[1], p[2])] = int(p[3], 16)
    given, _, dropped = rc.given_entries()
    kept, moved = collections.Counter(), collections.defaultdict(list)
    for (t, n), v in given.items():
        got = txt.get((t, n))
        if got == v:
            kept[t] += 1
        else:
            moved[t].append((n, v, got))
    print('given ids kept: %d of %d' % (sum(kept.values()), len(given)))
    for t, items in sorted(moved.items()):
        print('  %s: %d not kept, e.g. %s' % (t, len(items), ', '.join(
            '%s 0x%08x->%s' % (n, v, '0x%08x' % g if g else 'absent') for n, v, g in items[:4])))
    if not ok:
        sys.exit(1)
    print('res-check: every referenced resource is in the generated R')


if __name__ == '__main__':
    main()
