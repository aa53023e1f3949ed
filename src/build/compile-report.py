#!/usr/bin/env python3
"""Compiles the sources outside Maven, to count the errors per file and to keep the exclusion list.

usage (from the project root, after `mvn generate-sources` has made target/classpath.txt, the AARs and R):
  compile-report.py report [--out DIR] [PATH-PREFIX...]
      compiles every source file (Kotlin with the Java sources, then Java) and writes
      DIR/errors.txt (all errors) and DIR/files.txt (error count per file); prints the files under
      the given prefixes (e.g. src/main/java/booter/) with their counts.
  compile-report.py fixpoint [--out DIR]
      finds the files that don't compile with what is in the build, and those that need them, and
      writes src/build/excluded.txt (the list that the Maven build leaves out).
DIR defaults to target/report; use one of your own when another build runs at the same time.
"""
import collections, fcntl, glob, os, re, shutil, subprocess, sys, time

ROOT = os.path.dirname(os.path.dirname(os.path.dirname(os.path.abspath(__file__))))
SRC_ROOTS = ['src/main/java', 'stubs']
M2 = os.path.expanduser('~/.m2/repository')
KOTLIN = '2.1.21'
EXCLUDED = os.path.join(ROOT, 'src/build/excluded.txt')


def m2(g, a, v):
    return f'{M2}/{g.replace(".", "/")}/{a}/{v}/{a}-{v}.jar'


KOTLINC_CP = [m2('org.jetbrains.kotlin', 'kotlin-compiler', KOTLIN), m2('org.jetbrains.kotlin', 'kotlin-stdlib', KOTLIN),
              m2('org.jetbrains.kotlin', 'kotlin-script-runtime', KOTLIN), m2('org.jetbrains.kotlin', 'kotlin-reflect', '1.6.10'),
              m2('org.jetbrains.intellij.deps', 'trove4j', '1.0.20200330'), m2('org.jetbrains', 'annotations', '13.0'),
              m2('org.jetbrains.kotlinx', 'kotlinx-coroutines-core-jvm', '1.8.0')]


def classpath():
    """As Maven has it: the AARs' classes first (unpacked into target/classes there), then the jars."""
    build = os.path.join(ROOT, 'target')
    aars = os.path.join(build, 'aars', 'main')
    cp = [j for j in sorted(glob.glob(os.path.join(aars, '*', 'classes.jar')) + glob.glob(os.path.join(aars, '*', 'libs', '*.jar')))
          if os.path.getsize(j) > 22]  # an empty jar
    cp += [j for j in open(os.path.join(build, 'classpath.txt')).read().strip().split(':') if j.endswith('.jar')]
    return cp


def all_sources():
    """Every source file but the given repeats of generated classes (src/build/repeats.txt)."""
    repeats, _ = read_list(os.path.join(ROOT, 'src/build/repeats.txt'))
    out = []
    for r in SRC_ROOTS:
        for d, _, names in os.walk(os.path.join(ROOT, r)):
            for n in names:
                f = os.path.relpath(os.path.join(d, n), ROOT)
                if n.endswith(('.java', '.kt')) and f not in repeats:
                    out.append(f)
    return sorted(out)


R_COPY = None


def generated_r():
    """The R classes of the last `mvn generate-sources`, copied once per run (a build may rewrite them)."""
    if R_COPY and not os.path.isdir(R_COPY):
        shutil.copytree(os.path.join(ROOT, 'target/generated-sources/aapt'), R_COPY)
    gen = R_COPY or os.path.join(ROOT, 'target/generated-sources/aapt')
    return [os.path.join(d, n) for d, _, ns in os.walk(gen) for n in ns if n.endswith('.java')]


def take_slot(slots=3):
    """At most `slots` compiles at once on this machine (each needs several GB)."""
    if os.environ.get('COMPILE_SLOT'):  # a slot of one's own (the lead's integration runs beside the others)
        fh = open('/tmp/compile-report.' + os.environ['COMPILE_SLOT'], 'w')
        fcntl.flock(fh, fcntl.LOCK_EX)
        return fh
    while True:
        for i in range(slots):
            fh = open(f'/tmp/compile-report.slot{i}', 'w')
            try:
                fcntl.flock(fh, fcntl.LOCK_EX | fcntl.LOCK_NB)
                return fh
            except OSError:
                fh.close()
        time.sleep(5)


def read_list(path):
    files, folders = set(), []
    if os.path.exists(path):
        for line in open(path, encoding='utf-8'):
            p = line.split('#', 1)[0].strip()
            if p.endswith('/'):
                folders.append(p)
            elif p:
                files.add(p)
    return files, folders


ERR = re.compile(r'^([^: ]+\.(?:kt|java)):(\d+):(?:\d+:)? error: (.*)$')


def rel(p):
    p = os.path.realpath(os.path.join(ROOT, p))
    return os.path.relpath(p, ROOT) if p.startswith(ROOT + '/') else p


def fresh(d):
    shutil.rmtree(d, ignore_errors=True)
    os.makedirs(d)


def run_kotlinc(srcs, out, cp):
    fresh(os.path.join(out, 'kotlin-classes'))
    arg = os.path.join(out, 'kotlinc.args')
    with open(arg, 'w') as fh:
        fh.write('-d\n' + os.path.join(out, 'kotlin-classes') + '\n-cp\n' + ':'.join(cp) + '\n')
        fh.write('-jvm-target\n17\n-no-stdlib\n-no-reflect\n-nowarn\n-Xnullability-annotations=@android.annotation:ignore\n')
        fh.write('-Xplugin=' + m2('org.jetbrains.kotlin', 'kotlin-parcelize-compiler', KOTLIN) + '\n')
        for s in srcs:
            fh.write(os.path.join(ROOT, s) + '\n')
        for s in generated_r():
            fh.write(s + '\n')
    if not any(s.endswith('.kt') for s in srcs):
        return 0, ''
    p = subprocess.run(['java', '-Xmx10g', '-Xss8m', '-cp', ':'.join(KOTLINC_CP), 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler',
                        '@' + arg], capture_output=True, text=True, cwd=ROOT)
    return p.returncode, p.stdout + p.stderr


def run_javac(srcs, out, cp, kotlin_ok):
    fresh(os.path.join(out, 'java-classes'))
    arg = os.path.join(out, 'javac.args')
    extra = [os.path.join(out, 'kotlin-classes')] if kotlin_ok else []
    with open(arg, 'w') as fh:
        fh.write('-d\n' + os.path.join(out, 'java-classes') + '\n-cp\n' + ':'.join(cp + extra) + '\n')
        fh.write('-encoding\nUTF-8\n-nowarn\n-Xmaxerrs\n1000000\n-XDsuppressNotes\n--release\n17\n')
        for s in srcs:
            if s.endswith('.java'):
                fh.write(os.path.join(ROOT, s) + '\n')
        for s in generated_r():
            fh.write(s + '\n')
    p = subprocess.run(['javac', '-J-Xmx8g', '-J-Xss8m', '@' + arg], capture_output=True, text=True, cwd=ROOT)
    return p.returncode, p.stdout + p.stderr


def parse_errors(text):
    errs = collections.defaultdict(list)
    for line in text.splitlines():
        m = ERR.match(line)
        if m:
            errs[rel(m.group(1))].append(f'{m.group(2)}: {m.group(3)}')
        m = re.search(r'While analysing ([^: ]+\.kt)', line)
        if m:
            errs[rel(m.group(1))].append('compiler crash while analysing this file')
    if not errs and text.strip() and ('exception:' in text.lower() or 'error:' in text):
        errs['(compiler)'].append(text.strip().splitlines()[0])
    return errs


# ---------- what refers to what (text), to leave out the users of a left-out file ----------
DECL = re.compile(r'^\s*(?:(?:public|private|protected|internal|abstract|final|open|sealed|data|enum|inline|value|'
                  r'annotation|static|inner|fun|expect|actual|strictfp)\s+)*(?:class|interface|object|enum|@interface|'
                  r'typealias|record)\s+([A-Za-z_]\w*)', re.M)
KT_TOP = re.compile(r'^(?:(?:public|internal|inline|private|suspend|operator|infix|tailrec|const|@JvmStatic|@JvmName\([^)]*\))\s+)*'
                    r'(?:fun|val|var)\s+(?:<[^>]*>\s*)?(?:[\w.<>?, ]+\.)?([A-Za-z_]\w*)', re.M)
PKG = re.compile(r'^\s*package\s+([\w.]+)', re.M)
IMP = re.compile(r'^\s*import\s+(?:static\s+)?([\w.]+)(\.\*)?', re.M)
IDENT = re.compile(r'\b[A-Za-z_]\w*\b')
STRIP = re.compile(r'//[^\n]*|/\*.*?\*/|"(?:\\.|[^"\\\n])*"', re.S)


def index(files):
    info, by_fqn, by_pkg = {}, {}, collections.defaultdict(dict)
    for f in files:
        try:
            t = open(os.path.join(ROOT, f), encoding='utf-8', errors='replace').read()
        except OSError:
            continue
        pm = PKG.search(t)
        pkg = pm.group(1) if pm else ''
        names = set(DECL.findall(t))
        if f.endswith('.kt'):
            names |= set(KT_TOP.findall(t))
            base = os.path.basename(f)[:-3]
            names.add(base + 'Kt')
        else:
            names.add(os.path.basename(f)[:-5])
        body = STRIP.sub(' ', t)
        imports = IMP.findall(t)
        info[f] = (pkg, imports, set(IDENT.findall(body)))
        for n in names:
            by_fqn.setdefault(pkg + '.' + n, f)
            by_pkg[pkg].setdefault(n, f)
    return info, by_fqn, by_pkg


def deps_of(f, info, by_fqn, by_pkg):
    pkg, imports, idents = info[f]
    out = set()
    for name, star in imports:
        if star:
            for n, g in by_pkg.get(name, {}).items():
                if n in idents:
                    out.add(g)
            continue
        parts = name.split('.')
        for i in range(len(parts), 1, -1):  # a.b.C.D -> a.b.C
            g = by_fqn.get('.'.join(parts[:i]))
            if g:
                out.add(g)
                break
    for n, g in by_pkg.get(pkg, {}).items():
        if n in idents:
            out.add(g)
    out.discard(f)
    return out


def closure(bad, files):
    info, by_fqn, by_pkg = index(files)
    users = collections.defaultdict(set)
    for f in info:
        for g in deps_of(f, info, by_fqn, by_pkg):
            users[g].add(f)
    out, todo = set(bad), list(bad)
    while todo:
        g = todo.pop()
        for u in users.get(g, ()):
            if u not in out:
                out.add(u)
                todo.append(u)
    return out


def write_excluded(excl, every):
    """Files, with a folder written as 'dir/' when every source under it is left out."""
    excl = set(excl)
    count = collections.Counter()
    left = collections.Counter()
    for f in every:
        d = os.path.dirname(f)
        while d and d not in SRC_ROOTS:
            count[d] += 1
            if f in excl:
                left[d] += 1
            d = os.path.dirname(d)
    whole = {d for d in count if left[d] == count[d]}
    lines = []
    for f in sorted(excl):
        d, top = os.path.dirname(f), None
        while d and d not in SRC_ROOTS:
            if d in whole:
                top = d
            d = os.path.dirname(d)
        lines.append(top + '/' if top else f)
    lines = sorted(set(lines))
    with open(EXCLUDED, 'w', encoding='utf-8') as fh:
        fh.write('# Source files and folders that don\'t compile yet, one a line (see README). This list only shrinks.\n'
                 '# Made by `python3 src/build/compile-report.py fixpoint`.\n')
        fh.write(''.join(l + '\n' for l in lines))
    return len(lines)


def report(out, prefixes):
    cp = classpath()
    srcs = all_sources()
    crashed = []
    for _ in range(10):  # a compiler crash on one file hides the others' errors: leave that file out, again
        rc, text = run_kotlinc([s for s in srcs if s not in crashed], out, cp)
        kerr = parse_errors(text)
        crash = [f for f, es in kerr.items() if 'compiler crash while analysing this file' in es]
        if not crash:
            break
        crashed += crash
    for f in crashed:
        kerr.setdefault(f, []).append('compiler crash while analysing this file')
    rc2, text2 = run_javac(srcs, out, cp, rc == 0)
    jerr = parse_errors(text2)
    if rc != 0:  # Kotlin classes are missing: drop javac errors that only say a Kotlin-declared name is missing
        _, _, by_pkg = index([s for s in srcs if s.endswith('.kt')])
        kt_names = {n for d in by_pkg.values() for n in d}
        kt_pkgs = set(by_pkg)
        for f in list(jerr):
            keep = []
            for e in jerr[f]:
                m = re.search(r'cannot find symbol|package ([\w.]+) does not exist', e)
                if m and m.group(1) and (m.group(1) in kt_pkgs or m.group(1).split('.')[-1] in kt_names):
                    continue  # "package X does not exist": X is a Kotlin package, or a Kotlin class used as A.B
                keep.append(e)
            jerr[f] = keep
        # "cannot find symbol" lines carry the symbol on the next line; check them from the raw text
        lines = text2.splitlines()
        for i, line in enumerate(lines):
            m = ERR.match(line)
            if m and 'cannot find symbol' in m.group(3):
                for j in range(i + 1, min(i + 4, len(lines))):
                    s = re.search(r'symbol:\s+(?:class|variable|method)\s+(\w+)', lines[j])
                    if s:
                        if s.group(1) in kt_names:
                            f = rel(m.group(1))
                            e = f'{m.group(2)}: {m.group(3)}'
                            if e in jerr.get(f, []):
                                jerr[f].remove(e)
                        break
    allerr = collections.defaultdict(list)
    for d in (kerr, jerr):
        for f, es in d.items():
            if es:
                allerr[f].extend(es)
    with open(os.path.join(out, 'errors.txt'), 'w') as fh:
        fh.write(text + '\n' + text2)
    with open(os.path.join(out, 'files.txt'), 'w') as fh:
        for f in sorted(allerr):
            fh.write(f'{len(allerr[f])}\t{f}\n')
    print(f'kotlinc rc={rc}; javac rc={rc2}; files with errors: {len(allerr)}; errors: {sum(map(len, allerr.values()))}')
    for f in sorted(allerr):
        if not prefixes or any(f.startswith(p) for p in prefixes):
            print(f'{len(allerr[f])}\t{f}')
    return allerr


def fixpoint(out):
    cp = classpath()
    every = all_sources()
    pieces = {f for f in every if re.search(r'\.\d+\.(java|kt)$', f)}
    # start from the Kotlin files with errors of their own in a full compile: the Java errors of that compile
    # are partly made by the Kotlin classes it lacks, so the javac rounds below, which have the Kotlin
    # classes of the kept files, find the Java files that really fail
    seed = os.environ.get('FIXPOINT_SEED')  # a list of Kotlin files known to fail: skips the full compile
    errs = [l.strip() for l in open(seed) if l.strip()] if seed else report(out, ['-'])
    bad = {f for f in errs if f.endswith('.kt')} | pieces
    open(os.path.join(out, 'round-errors.txt'), 'w').close()
    for rnd in range(1, 40):
        excl = closure(bad, every)
        srcs = [f for f in every if f not in excl]
        rc, text = run_kotlinc(srcs, out, cp)
        kerr = parse_errors(text) if rc else {}
        if set(kerr) - set(every):
            print(text[-3000:])
            sys.exit('kotlinc failed in a file outside the sources: ' + ', '.join(sorted(set(kerr) - set(every))))
        if rc and not kerr:
            print(text[-3000:])
            sys.exit('kotlinc failed without a file to blame')
        if kerr:
            print(f'round {rnd}: kotlinc: {len(kerr)} more files')
            with open(os.path.join(out, 'round-errors.txt'), 'a') as fh:
                fh.writelines(f'{k}\t{m}\n' for k, v in sorted(kerr.items()) for m in v)
            bad |= set(kerr)
            continue
        rc, text = run_javac(srcs, out, cp, True)
        jerr = parse_errors(text) if rc else {}
        if set(jerr) - set(every):
            print(text[-3000:])
            sys.exit('javac failed in a file outside the sources: ' + ', '.join(sorted(set(jerr) - set(every))))
        if rc and not jerr:
            print(text[-3000:])
            sys.exit('javac failed without a file to blame')
        if jerr:
            print(f'round {rnd}: javac: {len(jerr)} more files')
            bad |= set(jerr)
            with open(os.path.join(out, 'round-errors.txt'), 'a') as fh:
                fh.writelines(f'{k}\t{m}\n' for k, v in sorted(jerr.items()) for m in v)
            continue
        n = write_excluded(excl, every)
        print(f'fixpoint: {len(srcs)} of {len(every)} files compile; {len(excl)} left out ({n} lines in src/build/excluded.txt)')
        return
    sys.exit('no fixpoint after 40 rounds')


def main():
    args = sys.argv[1:]
    out = os.path.join(ROOT, 'target/report')
    if '--out' in args:
        i = args.index('--out')
        out = os.path.abspath(args[i + 1])
        del args[i:i + 2]
    if not args or args[0] not in ('report', 'fixpoint'):
        sys.exit(__doc__)
    os.makedirs(out, exist_ok=True)
    global R_COPY
    R_COPY = os.path.join(out, 'r-src')
    shutil.rmtree(R_COPY, ignore_errors=True)
    slot = take_slot()
    if args[0] == 'report':
        report(out, args[1:])
    else:
        fixpoint(out)


if __name__ == '__main__':
    main()
