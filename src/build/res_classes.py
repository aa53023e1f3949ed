"""Class names and superclasses for the res-*.py scripts: the project's sources (and stubs/), the AAR
classes the build extracts, and the Android framework (android-all jar)."""
import glob, os, re, struct, zipfile
import res_common as rc

FRAMEWORK_PREFIXES = ('android.widget.', 'android.webkit.', 'android.app.', 'android.view.')
PKG = re.compile(r'^\s*package\s+([\w.]+)', re.M)
IMP = re.compile(r'^\s*import\s+([\w.]+)(?:\s+as\s+(\w+))?\s*;?\s*$', re.M)
JDECL = re.compile(r'\b(?:class)\s+(\w+)(?:\s*<[^{]*?>)?\s+extends\s+([\w.]+)')
KDECL = re.compile(r'\bclass\s+(\w+)(?:\s*<[^>]*>)?(?:\s*(?:@\w+\s*)*(?:private|internal|public|protected)?\s*constructor)?\s*(?:\([^)]*(?:\([^)]*\)[^)]*)*\))?\s*:\s*([\w.]+)')
ANYDECL = re.compile(r'\b(?:class|interface|object)\s+(\w+)')


class Classes:
    def __init__(self, extra_class_dirs=(), jars=()):
        self.supers = {}      # fqn -> super fqn (project sources)
        self.simple = {}      # simple name -> [fqn]
        self.files = {}       # fqn -> rel path
        self.pkg_classes = {}
        self.jars = [zipfile.ZipFile(j) for j in jars if os.path.isfile(j)]
        self.class_dirs = [d for d in extra_class_dirs if os.path.isdir(d)]
        self._bin = {}
        roots = [rc.JAVA, os.path.join(rc.ROOT, 'stubs')]
        pending = []
        for root in roots:
            for d, _, fs in os.walk(root):
                for f in fs:
                    if not f.endswith(('.java', '.kt')):
                        continue
                    p = os.path.join(d, f)
                    try:
                        t = open(p, encoding='utf-8', errors='replace').read()
                    except OSError:
                        continue
                    m = PKG.search(t)
                    pkg = m.group(1) if m else ''
                    imports = {}
                    for im in IMP.finditer(t):
                        imports[im.group(2) or im.group(1).rsplit('.', 1)[-1]] = im.group(1)
                    for cm in ANYDECL.finditer(t):
                        fq = pkg + '.' + cm.group(1) if pkg else cm.group(1)
                        self.simple.setdefault(cm.group(1), [])
                        if fq not in self.simple[cm.group(1)]:
                            self.simple[cm.group(1)].append(fq)
                        self.files.setdefault(fq, os.path.relpath(p, rc.ROOT))
                        self.pkg_classes.setdefault(pkg, set()).add(cm.group(1))
                    decl = JDECL if f.endswith('.java') else KDECL
                    for cm in decl.finditer(t):
                        pending.append((pkg, cm.group(1), cm.group(2), imports))
        for pkg, name, sup, imports in pending:
            fq = pkg + '.' + name if pkg else name
            if fq in self.supers:
                continue
            self.supers[fq] = self.resolve(sup, imports, pkg)

    def resolve(self, name, imports, pkg):
        """FQN of a type name as written in a file with these imports and package."""
        name = re.sub(r'<.*', '', name).strip().rstrip('?')
        if '.' in name:
            head = name.split('.', 1)[0]
            if head in imports:
                return imports[head] + name[len(head):]
            return name
        if name in imports:
            return imports[name]
        if name in self.pkg_classes.get(pkg, ()):
            return pkg + '.' + name
        for pre in FRAMEWORK_PREFIXES:
            if self.binary(pre + name):
                return pre + name
        return name

    def binary(self, fqn):
        """super class FQN from a .class file, '' for java.lang.Object, None if not found."""
        if fqn in self._bin:
            return self._bin[fqn]
        path = fqn.replace('.', '/') + '.class'
        data = None
        for d in self.class_dirs:
            p = os.path.join(d, path)
            if os.path.isfile(p):
                data = open(p, 'rb').read()
                break
        if data is None:
            for j in self.jars:
                try:
                    data = j.read(path)
                    break
                except KeyError:
                    pass
        if data is None and '.' in fqn:  # nested class written with a dot
            outer, inner = fqn.rsplit('.', 1)
            if outer[:1].islower() is False or True:
                alt = outer.replace('.', '/') + '$' + inner + '.class'
                for d in self.class_dirs:
                    p = os.path.join(d, alt)
                    if os.path.isfile(p):
                        data = open(p, 'rb').read()
                        break
        res = None if data is None else class_super(data)
        self._bin[fqn] = res
        return res

    def super_of(self, fqn):
        if fqn in self.supers:
            return self.supers[fqn]
        b = self.binary(fqn)
        return b

    def ancestors(self, fqn):
        out, seen = [], set()
        cur = fqn
        while cur and cur not in seen:
            seen.add(cur)
            out.append(cur)
            cur = self.super_of(cur)
        return out

    def known(self, fqn):
        return fqn in self.supers or fqn in self.files or self.binary(fqn) is not None

    def is_a(self, fqn, base):
        return base in self.ancestors(fqn)


def class_super(data):
    """Super class name of a class file (dotted), '' if none."""
    n = struct.unpack('>H', data[8:10])[0]
    pos, i = 10, 1
    utf8, classes = {}, {}
    while i < n:
        tag = data[pos]
        if tag == 1:
            ln = struct.unpack('>H', data[pos + 1:pos + 3])[0]
            utf8[i] = data[pos + 3:pos + 3 + ln].decode('utf-8', 'replace')
            pos += 3 + ln
        elif tag == 7:
            classes[i] = struct.unpack('>H', data[pos + 1:pos + 3])[0]
            pos += 3
        elif tag in (8, 16, 19, 20):
            pos += 3
        elif tag in (3, 4, 9, 10, 11, 12, 17, 18):
            pos += 5
        elif tag in (5, 6):
            pos += 9
            i += 1
        elif tag == 15:
            pos += 4
        else:
            raise ValueError('bad constant pool tag %d' % tag)
        i += 1
    sup = struct.unpack('>H', data[pos + 4:pos + 6])[0]
    if sup == 0:
        return ''
    return utf8[classes[sup]].replace('/', '.').replace('$', '.')


def default_jars():
    return sorted(glob.glob(os.path.expanduser('~/.m2/repository/org/robolectric/android-all/*/android-all-*.jar')))[-1:]
