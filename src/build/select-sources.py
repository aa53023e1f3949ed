#!/usr/bin/env python3
"""Copies the source trees into one folder, leaving out what the exclusion list names.
usage: select-sources.py <list>[,<list>...] <out-dir> <src-root>...
Each list holds paths relative to the project root, one a line: a file, or a folder ending in '/'.
'#' starts a comment.
"""
import os, shutil, sys

listings, out, roots = sys.argv[1].split(','), sys.argv[2], sys.argv[3:]
base = os.path.dirname(os.path.dirname(os.path.dirname(os.path.abspath(__file__))))
files, folders = set(), []
for listing in listings:
    with open(listing, encoding='utf-8') as fh:
        for line in fh:
            p = line.split('#', 1)[0].strip()
            if p.endswith('/'):
                folders.append(p)
            elif p:
                files.add(p)
shutil.rmtree(out, ignore_errors=True)
kept = 0
for root in roots:
    if not os.path.isdir(root):
        continue
    for d, _, names in os.walk(root):
        rel_d = os.path.relpath(d, base).replace(os.sep, '/') + '/'
        if any(rel_d.startswith(f) for f in folders):
            continue
        for n in names:
            if not n.endswith(('.java', '.kt')) or rel_d + n in files:
                continue
            dest = os.path.join(out, os.path.relpath(d, root))
            os.makedirs(dest, exist_ok=True)
            shutil.copy2(os.path.join(d, n), dest)
            kept += 1
print(f'select-sources: {kept} files')
