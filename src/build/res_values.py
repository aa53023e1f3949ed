"""values/*.xml for the res-gen.py generator: strings, plurals, arrays, colors, dimens, integers, bools,
ids, attrs + declare-styleables, styles, public.xml."""
import os, re
import res_common as rc
import res_art as art

HEAD = '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n'
TAIL = '</resources>\n'
FORMAT_CALLS = {'getString', 'getFormattedString', 'getFormatString', 'formatString', 'getString2', 'string',
                'showFormattedResource', 'getQuantityString', 'getText'}


def write(path, body):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w', encoding='utf-8') as fh:
        fh.write(HEAD + body + TAIL)


# ---------------------------------------------------------------- strings
# getters that hand back a string id's text, to be formatted by the code that takes it
TEXT_GETTERS = ('getString', 'getText', 'string', 'getString2', 'getStringEx', 'getStringRes', 'getStringById',
                'getStringSafe')
APPENDS = re.compile(r'\s*\.\s*(?:appendArg|appendColoredArg)\s*\(')


def format_arg_counts(refs):
    """{string name: number of format args its callers pass} (the smallest count > 0 seen), followed from
    the id through the getter that reads its text to the format call, and through a local or field that
    holds the id or the text, or a parameter of a helper that formats it."""
    counts = {}
    def note(name, n):
        if n > 0:
            counts[name] = min(counts.get(name, n), n)
    helpers = param_formatters()
    for r in refs:
        if r[1] not in ('string', 'plurals'):
            continue
        t, s, e = rc.ref_pos(r)
        if s is None:
            continue
        for n in id_uses(t, s, e, r[3].endswith('.kt'), r[1] == 'plurals', helpers):
            note(r[2], n)
    for n in date_patterns(refs):
        counts[n] = DATE
    for n, v in data_strings(refs).items():
        counts[n] = (DATA, v)
    return counts


def held_in(t, k, kt):
    """(variable, declared here) that the expression at k is assigned to (v = ..., also v = c ? x : y), or None."""
    head = t[max(0, k - 300):k]
    if kt and re.search(r'[^=!<>]=\s*$', head):
        head = head.rstrip()  # val v: String =\n    getString(...)
    cut = max(head.rfind(';'), head.rfind('{'), head.rfind('}'), head.rfind('\n') if kt else -1)
    m = re.search(r'(?:([\w>\]]+)[ \t]+)?\b([A-Za-z_]\w*)\s*(?::[ \t]*[\w.<>?]+[ \t]*)?=(?!=)(?:[^;=]|[=!<>]=)*$',
                  head[cut + 1:])
    return (m.group(2), bool(m.group(1))) if m and m.group(2) != 'return' else None


def held_uses(t, k, e, held):
    """(start, end) of each later read of the variable that holds the value at k: anywhere in the file
    when it is a field (assigned in a class body); else in the next 2500 characters, up to the end of
    the block that declares it, and up to where it is given another value on every path."""
    v, declared = held
    lo, hi = e, min(len(t), e + 2500)
    if t.count('{', 0, k) - t.count('}', 0, k) == 1:
        lo, hi = 0, len(t)
    else:
        again = {m.start() for m in re.finditer(r'(?<![\w.])' + re.escape(v) + r'\s*=(?!=)', t[:hi])}
        d = low = 0
        for q in range(e, hi):
            d += (t[q] == '{') - (t[q] == '}')
            low = min(low, d)
            if d < 0 and declared:
                hi = q
                break
            if q in again and d == low:
                hi = min(x for x in (t.find(';', q), t.find('\n', q), hi) if x >= 0)
                break
    for m in re.finditer(r'(?<![\w.])' + re.escape(v) + r'\b(?!\s*=(?!=))', t[lo:hi]):
        yield lo + m.start(), lo + m.end()


def id_uses(t, s, e, kt, plural, helpers, depth=0):
    """Format arg counts of the string id written at t[s:e]."""
    c = rc.enclosing_call(t, s)
    if not c:
        v = held_in(t, s, kt)
        if not v or depth > 1:
            return []
        return [n for a, b in held_uses(t, s, e, v) for n in id_uses(t, a, b, kt, plural, helpers, depth + 1)]
    name, p, args, end, idx = c
    args = [a for a in args if a]  # a trailing comma is no argument
    skip = 2 if plural else 1
    if idx in helpers.get(name, {}):
        return [helpers[name][idx]]
    if name in FORMAT_CALLS and idx == 0 and len(args) > skip:
        return [len(args) - skip]
    if name in TEXT_GETTERS and len(args) == 1:
        return text_uses(t, p - len(name), end + 1, kt, depth)
    return []


def text_uses(t, k, e, kt, depth=0):
    """Format arg counts of the string text at t[k:e]: String.format(x, a, b), x.format(a, b),
    SpannableFormatter(x).appendArg(a)..., or through a variable that holds it."""
    m = re.match(r'\s*\.\s*format\s*\(', t[e:e + 40])
    if m:
        a2 = [a for a in rc.split_args(t, e + m.end() - 1)[0] if a]
        return [len(a2) - (1 if a2 and 'ocale' in a2[0] else 0)]
    c2 = rc.enclosing_call(t, k)
    if c2 and c2[0] in ('format', 'formatString', 'String') and len(c2[2]) >= 2:
        first = 1 if 'ocale' in c2[2][0] and c2[4] == 1 else 0
        if c2[4] == first:
            return [len(c2[2]) - first - 1]
    if c2 and c2[0] == 'SpannableFormatter' and c2[4] == 0:
        n, q = 0, c2[3] + 1
        while True:
            m = APPENDS.match(t, q)
            if not m:
                return [n]
            n, q = n + 1, rc.split_args(t, m.end() - 1)[1] + 1
    v = held_in(t, k, kt)
    if not v or depth > 1:
        return [] if v else [0]  # 0: read as it is
    return [n for a, b in held_uses(t, k, e, v) for n in text_uses(t, a, b, kt, depth + 1)]


def param_formatters():
    """{function name: {index of an int parameter: format arg count}} of helpers that format the string
    id they are given wherever they read its text (formatColoredText(resId, value, color),
    formatStringRes(text, resId) ...)."""
    out = {}
    defn = re.compile(r'\b(?:fun\s+(?:[\w.<>]+\.)?(\w+)|(?:static|public|private|protected|final)\s+[\w<>\[\]]+\s+(\w+))'
                      r'\s*\(([^()]*)\)\s*(?::\s*[\w.<>?]+\s*)?(?:throws[^{]*)?[{=]')
    for rel in rc.source_files():
        t = rc.source(rel)[0]
        if 'getString' not in t:
            continue
        kt = rel.endswith('.kt')
        for m in defn.finditer(t):
            name = m.group(1) or m.group(2)
            if name in TEXT_GETTERS or re.search(r'\.\.\.|\bvararg\b', m.group(3)):
                continue  # a getter, or one that hands its caller's args on
            params = rc.split_args(t, m.start(3) - 1)[0]
            for i, prm in enumerate(params):
                pm = re.search(r'\bint\s+(\w+)$|^(?:@\w+\s+)*(\w+)\s*:\s*Int$', prm.strip())
                if not pm:
                    continue
                v = pm.group(1) or pm.group(2)
                body = m.end()
                stop = rc.split_args(t, body - 1)[1] if t[body - 1] == '{' else body + 600
                stop = min(stop, t.find('fun ', body) % (len(t) + 1), body + 1500)
                ns = [n for a in re.finditer(r'(?<![\w.])' + re.escape(v) + r'\b', t[body:stop])
                      for n in id_uses(t, body + a.start(), body + a.end(), kt, False, {}, 1)]
                if ns and min(ns) > 0:  # formatted wherever its text is read
                    out.setdefault(name, {})[i] = min(ns)
    return out


DATE = 'date'
DATE_CALLS = ('SimpleDateFormat', 'parseString', 'formatDateStr', 'formatDateStrEnglish', 'parseDate', 'ofPattern')


def date_patterns(refs):
    """Strings that code hands to a date formatter as its pattern, straight or through a variable."""
    out = set()
    for r in refs:
        if r[1] != 'string':
            continue
        t, s, e = rc.ref_pos(r)
        if s is None:
            continue
        c = rc.enclosing_call(t, s)
        if not c or c[0] not in ('getString', 'getString2', 'getText', 'string') or len(c[2]) != 1:
            continue
        k = c[1] - len(c[0])
        c2 = rc.enclosing_call(t, k)
        if c2 and c2[0] in DATE_CALLS:
            out.add(r[2])
            continue
        head = t[max(0, k - 300):k]
        cut = max(head.rfind(';'), head.rfind('{'), head.rfind('}'), head.rfind('\n') if r[3].endswith('.kt') else -1)
        m = re.search(r'\b(\w+)\s*=(?!=)\s*(?:[\w.]+\s*\.\s*)?$', head[cut + 1:])
        if not m:
            continue
        win = t[c[3]:c[3] + 600]
        for d in re.finditer(r'\b(?:%s)\s*\(' % '|'.join(DATE_CALLS), win):
            if m.group(1) in [x.strip() for x in rc.split_args(win, d.end() - 1)[0]]:
                out.add(r[2])
                break
    return out


def date_pattern(name):
    """A date pattern from the units that the name ends with (ymd, mdhm, year_month_day, m_s ...);
    else a plain date."""
    w = [x for x in rc.words(name) if x != 'android']
    units = {'year': 'y', 'month': 'M', 'day': 'd', 'hour': 'h', 'minute': 'm', 'min': 'm', 'second': 's', 'sec': 's'}
    seq = ''
    for x in reversed(w):
        if x in units:
            seq = units[x] + seq
        elif re.match(r'[ymdhs]+$', x):
            seq = x + seq
        else:
            break
    # a bare m is the month before a day or after a year, else the minute
    seq = re.sub(r'm(?=d)|(?<=y)m', 'M', seq)
    if len(seq) >= 2 and 'yMdhms'.index(seq[0]) < 'yMdhms'.index(seq[-1]):
        seq = 'yMdhms'['yMdhms'.index(seq[0]):'yMdhms'.index(seq[-1]) + 1]  # y_s: from the year to the second
        fmt = {'y': 'yyyy', 'M': 'MM', 'd': 'dd', 'h': 'HH', 'm': 'mm', 's': 'ss'}
        day = '-'.join(fmt[x] for x in seq if x in 'yMd')
        tm = ':'.join(fmt[x] for x in seq if x in 'hms')
        return (day + ' ' + tm).strip()
    return 'MM-dd-yyyy' if 'us' in w else 'yyyy-MM-dd'


DATA = 'data'
GETTERS = ('getString', 'getString2', 'getText', 'string')
# calls that take an address: (qualifier or None, name, index of the address argument)
ADDRESS_CALLS = (('BrowserUI', 'startActivity', 1), (None, 'loadUrl', 0), ('Uri', 'parse', 0))


def data_strings(refs):
    """{name: value} of strings that code uses as data, not as text to show: an address handed whole to the
    browser or a web view (a documentation address), the name of an asset file it opens (the file ships in
    src/main/assets), and the calling code and ISO country code a phone number starts from."""
    out = {}
    for r in refs:
        if r[1] != 'string':
            continue
        w = rc.words(r[2])
        if 'phone' in w or w[-2:] == ['country', 'code']:
            if {'iso', 'ios'} & set(w) and w[-2:] == ['country', 'code']:
                out[r[2]] = 'US'
            elif w[-1] in ('suffix', 'prefix') or w[-2:] == ['country', 'code']:
                out[r[2]] = '+1'
            continue
        t, s, e = rc.ref_pos(r)
        if s is None:
            continue
        c = rc.enclosing_call(t, s)
        if not c or c[0] not in GETTERS or len(c[2]) != 1:
            continue
        c2 = rc.enclosing_call(t, c[1] - len(c[0]))
        if not c2 or '+' in c2[2][c2[4]]:
            continue
        k = c2[1]
        while k > 0 and t[k - 1] in ' \t':
            k -= 1
        q = re.search(r'(\w+)\s*(?:\(\s*\))?\s*\.\s*' + re.escape(c2[0]) + r'\s*$', t[max(0, k - 80):k])
        qual = q.group(1) if q else None
        if any(c2[0] == n and c2[4] == i and (a is None or a == qual) for a, n, i in ADDRESS_CALLS):
            out[r[2]] = 'https://example.com/' + r[2]
        elif 'asset' in c2[0].lower() or c2[0] == 'open' and qual in ('assets', 'getAssets'):
            base = '_'.join(x for x in w if x not in ('file', 'url', 'path', 'name'))
            out[r[2]] = base + ('.json' if 'JSON' in t else '.txt')
    return out


def text_for(name):
    w = rc.words(name)
    s = ' '.join(w)
    return s[:1].upper() + s[1:]


def placeholders(n):
    if n == 1:
        return '%s'
    return ' '.join('%%%d$s' % (i + 1) for i in range(n))


def strings_xml(names, fmt):
    out = []
    for n in sorted(names):
        txt = rc.xml_escape(text_for(n))
        k = fmt.get(n, 0)
        if k == DATE:
            txt = date_pattern(n)
        elif isinstance(k, tuple):
            txt = rc.xml_escape(k[1])
        elif k:
            txt += ' ' + placeholders(k)
        out.append('  <string name="%s">%s</string>\n' % (n, txt))
    return ''.join(out)


def plurals_xml(names, fmt):
    out = []
    for n in sorted(names):
        w = text_for(n)
        k = fmt.get(n, 1)
        ph = '%d' if k == 1 else ' '.join('%%%d$d' % (i + 1) for i in range(k))
        out.append('  <plurals name="%s">\n    <item quantity="one">%s %s</item>\n'
                   '    <item quantity="other">%s %s</item>\n  </plurals>\n' % (n, ph, w, ph, w))
    return ''.join(out)


# ---------------------------------------------------------------- arrays
def items_used(t, s, e):
    """Items that code needs of a string array read at [s, e) into a variable: the highest index it takes
    (titles[3], titles.get(3), also through titles.toList()); and when it hands the whole array on with
    the pages of a pager, one title for each page: the arms of a `when`/`switch` on position in the same
    file, else the longest array literal given to the same call (new int[]{...}, intArrayOf(...))."""
    ls = t.rfind('\n', 0, s) + 1
    m = re.search(r'\b(\w+)\s*(?::\s*[\w<>?\[\]]+\s*)?=\s*[^;=]*$', t[ls:s])
    if not m:
        return 0
    names = {m.group(1)}
    for a in re.finditer(r'(?:val|var|List<\w+>)\s+(\w+)\s*=\s*(\w+)\s*\.\s*toList\(\)', t[ls:ls + 1500]):
        if a.group(2) in names:
            names.add(a.group(1))
    need, whole = 0, []
    for n in names:
        for a in re.finditer(r'\b%s\s*(?:\[\s*(\d+)\s*\]|\.\s*get\(\s*(\d+)\s*\))' % n, t[ls:ls + 1500]):
            need = max(need, int(a.group(1) or a.group(2)) + 1)
        for a in re.finditer(r'[(,]\s*%s\s*[,)]' % n, t[ls:ls + 1500]):
            c = rc.enclosing_call(t, ls + a.start() + a.group(0).index(n))
            if c:
                whole.append(c)
    if whole:
        arms = []
        for w in re.finditer(r'\b(?:when|switch)\s*\(\s*position\s*\)\s*\{', t):
            body = t[w.end():t.find('}\n', w.end())]
            arms += [int(x) for x in re.findall(r'(?:^\s*|case\s+)(\d+)\s*(?:->|:)', body, re.M)]
        if arms:
            return max(need, max(arms) + 1)
        for c in whole:
            for arg in c[2]:
                f = re.sub(r'^this\s*\.\s*', '', arg.strip())
                if not re.match(r'\w+$', f) or f in names:
                    continue
                for lit in re.finditer(r'\b%s\s*=\s*(?:new\s+int\s*\[\s*\]\s*\{([^}]*)\}|intArrayOf\(([^)]*)\))' % f, t):
                    need = max(need, len([x for x in (lit.group(1) or lit.group(2)).split(',') if x.strip()]))
    return need


def array_kinds(refs):
    """{array name: (kind, min items)}; kind: string, integer, or typed (obtainTypedArray)."""
    kinds = {}
    for r in refs:
        if r[1] != 'array':
            continue
        t, s, e = rc.ref_pos(r)
        if s is None:
            continue
        kind, need = kinds.get(r[2], (None, 0))
        line_end = t.find('\n', e)
        after = t[e:line_end]
        c = rc.enclosing_call(t, s)
        nm = c[0] if c else ''
        if nm == 'getIntArray':
            kind = 'integer'
        elif nm == 'obtainTypedArray':
            kind = 'typed'
        elif nm in ('getStringArray', 'getTextArray'):
            kind = 'string'
        for m in re.finditer(r'\[(\d+)\]', after):
            need = max(need, int(m.group(1)) + 1)
        if nm in ('getStringArray', 'getTextArray'):
            need = max(need, items_used(t, s, e))
        near = t[t.rfind('\n', 0, max(0, s - 300)):t.find('\n', min(len(t), e + 300))]
        if kind in (None, 'string') and re.search(r'colorArray|parseColor|ColorArray|Colors\(', near):
            kind = 'colorstr'
        kinds[r[2]] = (kind, need)
    return kinds


def array_items(name, count):
    w = rc.words(name)
    n = name.lower()
    if 'week' in n or 'weekday' in n:
        return ['Monday', 'Tuesday', 'Wednesday', 'Thursday', 'Friday', 'Saturday', 'Sunday'][:max(count, 7)]
    if 'month' in n and 'title' not in n:
        return ['January', 'February', 'March', 'April', 'May', 'June', 'July', 'August', 'September',
                'October', 'November', 'December']
    if w[-2:] == ['face', 'names']:  # faces as typed in text: three characters after '/' (FaceList)
        return ['/f%d' % (i + 1) for i in range(max(count, 3))]
    base = ' '.join(x for x in w if x not in ('array', 'list', 'items', 'titles', 'tabs', 'title'))
    base = base[:1].upper() + base[1:] if base else 'Item'
    return ['%s %d' % (base, i + 1) for i in range(max(count, 3))]


def arrays_xml(names, kinds):
    out = []
    for n in sorted(names):
        kind, need = kinds.get(n, (None, 0))
        if kind is None:
            w = rc.words(n)
            kind = 'integer' if re.search(r'(duration|durations|values|sizes|nums|numbers|seconds|int)$', n) else \
                'colorstr' if set(w) & {'bg', 'color', 'btn', 'button', 'shadow', 'bottom', 'top', 'gradient'} else 'string'
        if kind == 'integer':
            k = max(need, 3)
            vals = [str((i + 1) * (5 if 'duration' in n or 'time' in n else 1)) for i in range(k)]
            out.append('  <integer-array name="%s">\n%s  </integer-array>\n' % (n, ''.join('    <item>%s</item>\n' % v for v in vals)))
        elif kind == 'colorstr':
            k = max(need, 2)
            vals = [art.color_for('%s_%d' % (n, i))[3:] for i in range(k)]
            out.append('  <string-array name="%s">\n%s  </string-array>\n' % (n, ''.join('    <item>#%s</item>\n' % v for v in vals)))
        elif kind == 'typed':
            k = max(need, 3)
            out.append('  <array name="%s">\n%s  </array>\n' % (n, ''.join('    <item>@color/%s</item>\n' % c for c in ('array_item_1', 'array_item_2', 'array_item_3')[:k])))
        else:
            out.append('  <string-array name="%s">\n%s  </string-array>\n' % (n, ''.join(
                '    <item>%s</item>\n' % rc.xml_escape(x) for x in array_items(n, need))))
    return ''.join(out)


# ---------------------------------------------------------------- colors, dimens, integers, bools
def is_selector_name(n):
    p = rc.words(n)
    return 'selector' in p or 'state' in p or n.startswith('selector') or re.search(r'state\d*$', n) is not None


def colors_xml(names):
    return ''.join('  <color name="%s">%s</color>\n' % (n, art.color_for(n)) for n in sorted(names))


def color_selector(name):
    c = art.color_for(name)
    v = int(c[1:], 16)
    r, g, b = (v >> 16) & 255, (v >> 8) & 255, v & 255
    hi = '#FF%02X%02X%02X' % (255 - r, 255 - g, 255 - b) if abs(r - g) + abs(g - b) < 30 else '#FF%02X%02X%02X' % (b, r, g)
    return ('<?xml version="1.0" encoding="utf-8"?>\n'
            '<selector xmlns:android="http://schemas.android.com/apk/res/android">\n'
            '  <item android:color="#FFBDBDBD" android:state_enabled="false"/>\n'
            '  <item android:color="%s" android:state_selected="true"/>\n'
            '  <item android:color="%s" android:state_checked="true"/>\n'
            '  <item android:color="%s" android:state_pressed="true"/>\n'
            '  <item android:color="%s"/>\n</selector>\n') % (hi, hi, hi, c)


DP_NAME = re.compile(r'(?:^|_)(dp|sp|px|dip)_?(\d+)(?:_(\d+))?$|(?:^|_)(\d+)(?:_(\d+))?_?(dp|sp|px|dip)$')


def dimen_value(name, known=None):
    m = DP_NAME.search(name)
    if m:
        if m.group(1):
            unit, a, b = m.group(1), m.group(2), m.group(3)
        else:
            a, b, unit = m.group(4), m.group(5), m.group(6)
        unit = 'dp' if unit == 'dip' else unit
        return '%s%s%s' % (a, '.' + b if b else '', unit)
    if known and name in known:
        return known[name]
    n = name.lower()
    w = rc.words(name)
    if ('text' in n or 'font' in n) and ('size' in n):
        return '14sp'
    if 'dialog' in n and 'width' in n:
        return '280dp'
    if 'window_width' in n or 'max_width' in n or 'panel_width' in n:
        return '240dp'
    if 'list_height' in n or 'dialog' in n and 'height' in n:
        return '200dp'
    if any(x in w for x in ('border', 'stroke', 'divide', 'divider')) or n.endswith('line_height'):
        return '1dp'
    if 'radius' in n:
        return '4dp'
    if 'pointsize' in n:
        return '6dp'
    if any(x in n for x in ('margin', 'padding', 'pindding', 'spacing', 'space', 'inset', 'offset', 'gap')):
        return '8dp'
    if 'height' in n or 'width' in n or 'size' in n:
        return '48dp' if 'icon' not in n else '24dp'
    return '4dp'


TEXT_SIZE = re.compile(r'[tT]extSize\w*\s*(?::\s*\w+\s*)?(?:=|\()[^;\n]*?\bdimen\s*\.\s*(\w+)')
SEAT_SIZED = re.compile(r'\bseat(?:Width|Height|Size)\s*(?::\s*\w+\s*)?=[^;\n=]*?\bdimen\s*\.\s*(\w+)')  # val seatWidth = dimensPo(dimen.seat_size)
SIZE_NAMED = re.compile(r'\b[dD][pP]_?(\d+)\s*(?::\s*\w+\s*)?=[^;\n=]*?\bdimen\s*\.\s*(\w+)')  # var DP71 = dimensPo(dimen.b0)


def obfuscated_dimens(entries, names, dropped=()):
    """Values for dimens with obfuscated names (a, b0, dimenResLowerA ...), from the given named dimens
    whose ids sit next to theirs (the original table is sorted by name)."""
    known = []
    for (t, n), v in entries.items():
        if t == 'dimen':
            m = DP_NAME.search(n)
            if m:
                known.append((v, dimen_value(n)))
    known.sort()
    out = {}
    ids = {n: v for (t, n), v in entries.items() if t == 'dimen'}
    alias = {}
    for n in names:
        m = re.fullmatch(r'dimenRes(Lower|Upper)([A-Z])(0?)', n)
        if m:
            short = (m.group(2).lower() if m.group(1) == 'Lower' else m.group(2)) + m.group(3)
            alias[short] = n
    for n in names:
        if n in alias and alias[n] in ids:
            v = ids[alias[n]]
        elif n in ids and not DP_NAME.search(n):
            v = ids[n]
        else:
            continue
        if not (re.fullmatch(r'[A-Za-z]\d?|dimenRes\w+', n)):
            continue
        lo = [k for k in known if k[0] < v]
        hi = [k for k in known if k[0] > v]
        pick = None
        if lo and hi:
            a, b = lo[-1][1], hi[0][1]
            ua, ub = re.sub(r'[\d.]', '', a), re.sub(r'[\d.]', '', b)
            if ua == ub:
                x = (float(a[:-2]) + float(b[:-2])) / 2
                pick = ('%g' % round(x)) + ua
            else:
                pick = a
        elif lo:
            pick = lo[-1][1]
        elif hi:
            pick = hi[0][1]
        out[n] = pick or '4dp'
    byid = {v: n for (t, n), v in entries.items() if t == 'dimen'}
    for t, n, v in dropped:
        if t == 'dimen' and v in byid:
            out[n] = dimen_value(byid[v])
    for short, long in alias.items():
        if long in out:
            out[short] = out[long]
    # one the code gives a text as its size is a readable text size (between its neighbours it can be 4dp)
    sized = {m.group(1) for rel in rc.source_files() for m in TEXT_SIZE.finditer(rc.source(rel)[0])}
    for n in sized & set(names):
        v = dimen_value(n, out)
        if not v.endswith('sp') or float(v[:-2]) < 12:
            out[n] = '12sp'
    # one the code keeps in a variable named for its size (DP71 = dimensPo(dimen.b0)) is that size
    for rel in rc.source_files():
        for a, n in SIZE_NAMED.findall(rc.source(rel)[0]) if 'dimen' in rc.source(rel)[0] else ():
            if n in names and n in out:
                out[n] = a + 'dp'
    # one the code gives a seat as its width or height (seatWidth = dimensPo(dimen.dimenResLowerJ): the fun rooms' seats,
    # InterestSeatContainerView.kt:53, placed by margins) holds the seat's stacked cell: its 48dp avatar, its name below
    for rel in rc.source_files():
        for n in SEAT_SIZED.findall(rc.source(rel)[0]) if 'seat' in rc.source(rel)[0] else ():
            if n in names:
                out[n] = '72dp'
    return out


def dimens_xml(names, known):
    return ''.join('  <dimen name="%s">%s</dimen>\n' % (n, dimen_value(n, known)) for n in sorted(names))


def integer_value(n):
    m = re.search(r'(\d+)$', n)
    l = n.lower()
    if m and ('angle' in l or 'rtl' in l):
        return int(m.group(1))
    if 'orientation' in l or 'position' in l or 'style' in l:
        return 0
    if any(x in l for x in ('length', 'duration', 'delay', 'time')):
        return 300
    if 'max_length' in l or l.startswith('max'):
        return 16
    if 'width' in l or 'height' in l:
        return 80
    if any(x in l for x in ('space', 'padding', 'margin')):
        return 8
    if any(x in l for x in ('count', 'num', 'column', 'span')):
        return 4
    return int(m.group(1)) if m else 1


def integers_xml(names):
    return ''.join('  <integer name="%s">%d</integer>\n' % (n, integer_value(n)) for n in sorted(names))


def bools_xml(names):
    out = []
    for n in sorted(names):
        v = any(x in n.lower() for x in ('center', 'bold', 'fade', 'enable', 'show', 'visible', 'is_'))
        out.append('  <bool name="%s">%s</bool>\n' % (n, 'true' if v else 'false'))
    return ''.join(out)


def ids_xml(names):
    return ''.join('  <item type="id" name="%s"/>\n' % n for n in sorted(names))


# ---------------------------------------------------------------- attrs and styleables
GETTER_FORMAT = {
    'getColor': 'color', 'getColorStateList': 'reference|color', 'getDimension': 'dimension',
    'getDimensionPixelSize': 'dimension', 'getDimensionPixelOffset': 'dimension',
    'getLayoutDimension': 'dimension', 'getBoolean': 'boolean', 'getInt': 'integer', 'getInteger': 'integer',
    'getString': 'string', 'getText': 'string', 'getNonResourceString': 'string', 'getTextArray': 'reference',
    'getResourceId': 'reference', 'getDrawable': 'reference', 'getFloat': 'float', 'getFraction': 'fraction',
}


def attr_format_from_name(a):
    w = rc.words(a)
    ws = set(w)
    if ws & {'color', 'colour'} or a.lower().endswith('color'):
        return 'color'
    if ws & {'size', 'width', 'height', 'radius', 'margin', 'padding', 'spacing', 'space', 'gap', 'offset', 'corner',
             'distance', 'thickness', 'stroke', 'inset', 'length', 'border', 'start', 'end', 'top', 'bottom', 'left',
             'right', 'radiu', 'interval', 'deviation', 'elevation'}:
        return 'dimension'
    if ws & {'gravity', 'orientation', 'mode', 'type', 'count', 'num', 'duration', 'max', 'min', 'index', 'lines'}:
        return 'integer'
    if ws & {'drawable', 'src', 'icon', 'image', 'img', 'background', 'bg', 'layout', 'res', 'style', 'anim', 'theme',
             'appearance', 'foreground', 'header', 'content', 'footer', 'thumb', 'selector', 'shader', 'mask'}:
        return 'reference'
    if w[0] in ('is', 'enable', 'show', 'has', 'can', 'auto', 'use', 'need', 'allow') or ws & {
            'clip', 'loop', 'bold', 'centered', 'snap', 'fades', 'cyclic', 'caps', 'visible', 'enabled', 'open',
            'flat', 'checked', 'round', 'anticlockwise', 'clockwise', 'circle', 'fixed'}:
        return 'boolean'
    if ws & {'text', 'title', 'hint', 'label', 'name', 'string', 'str', 'tip', 'tips', 'format', 'asset'}:
        return 'string'
    if ws & {'alpha', 'ratio', 'percent', 'scale', 'factor', 'degree', 'angle', 'speed', 'weight', 'density'}:
        return 'float'
    if ws & {'time', 'position', 'level', 'items', 'delay', 'direction', 'location', 'range', 'progress', 'cap'}:
        return 'integer'
    return None


def styleables_from_code(refs, given_st):
    """(arrays named by code, {styleable: {attr}}, {attr: set(formats)})."""
    arrays = set(given_st)
    for r in refs:
        if r[1] == 'styleable' and '_' not in r[2]:
            arrays.add(r[2])
    for r in refs:
        if r[1] == 'styleable':
            t, s, e = rc.ref_pos(r)
            if s is not None:
                c = rc.enclosing_call(t, s)
                if c and c[0] == 'obtainStyledAttributes':
                    arrays.add(r[2])
    members, formats = {}, {}
    for r in refs:
        if r[1] != 'styleable' or r[2] in arrays:
            continue
        n = r[2]
        best = None
        for i in range(len(n)):
            if n[i] == '_' and n[:i] in arrays:
                best = n[:i]
        if best is None:
            if '_' not in n:
                continue
            best = n.split('_', 1)[0]
            arrays.add(best)
        a = n[len(best) + 1:]
        members.setdefault(best, set()).add(a)
        t, s, e = rc.ref_pos(r)
        if s is None:
            continue
        c = rc.enclosing_call(t, s)
        if c and c[0] in GETTER_FORMAT and c[4] == 0:
            formats.setdefault(a, set()).add(GETTER_FORMAT[c[0]])
    for a in arrays:
        members.setdefault(a, set())
    return arrays, members, formats


def merge_formats(fs):
    parts = []
    for f in sorted(fs):
        for p in f.split('|'):
            if p not in parts:
                parts.append(p)
    if 'dimension' in parts and 'integer' in parts and len(parts) == 2:
        return 'dimension|integer'
    return '|'.join(sorted(parts))


def attrs_xml(styleables, attr_formats, lib_attrs, extra_attrs):
    """styleables: {name: set(attr names as in R, android_x for framework)}; extra_attrs: {attr: format or None}."""
    own = {}
    for st, attrs in styleables.items():
        for a in attrs:
            if a.startswith('android_') or a in lib_attrs:
                continue
            own.setdefault(a, None)
    for a, f in extra_attrs.items():
        if a not in lib_attrs:
            own.setdefault(a, f)
    out = []
    for a in sorted(own):
        f = merge_formats(attr_formats[a]) if a in attr_formats else (own[a] or attr_format_from_name(a))
        out.append('  <attr name="%s"%s/>\n' % (a, ' format="%s"' % f if f else ''))
    for st in sorted(styleables):
        attrs = styleables[st]
        out.append('  <declare-styleable name="%s">\n' % st)
        for a in sorted(attrs):
            an = 'android:' + a[len('android_'):] if a.startswith('android_') else a
            out.append('    <attr name="%s"/>\n' % an)
        out.append('  </declare-styleable>\n')
    return ''.join(out), set(own)


# ---------------------------------------------------------------- styles
def style_kinds(refs):
    kinds = {}
    for r in refs:
        if r[1] != 'style':
            continue
        t, s, e = rc.ref_pos(r)
        if s is None:
            continue
        line = t[t.rfind('\n', 0, s) + 1:t.find('\n', e)]
        k = kinds.setdefault(r[2], set())
        if re.search(r'setWindowAnimations|windowAnimations|setAnimationStyle|WindowAnimationStyle|AnimationStyle', line):
            k.add('anim')
        elif re.search(r'setTextAppearance|TextAppearance', line):
            k.add('text')
        elif re.search(r'setTheme|ContextThemeWrapper|\btheme\b', line) and 'Dialog' not in r[2]:
            k.add('theme')
        else:
            k.add('dialog')
    return kinds


def anim_pair(name, anims):
    l = name.lower()
    for key, pair in (('bottom', ('dialog_bottom_enter', 'dialog_bottom_exit')),
                      ('top', ('dialog_top_enter', 'dialog_top_exit'))):
        if key in l and pair[0] in anims and pair[1] in anims:
            return pair
    return ('fade_in', 'fade_out') if 'fade_in' in anims else None


def styles_xml(names, kinds, anims, existing):
    out = []
    for n in sorted(names):
        if n in existing:
            continue
        k = kinds.get(n, set())
        l = n.lower()
        if not k:
            if 'anim' in l:
                k = {'anim'}
            elif 'dialog' in l or 'popup' in l or 'loading' in l:
                k = {'dialog'}
            elif 'theme' in l or l.endswith('apptheme'):
                k = {'theme'}
            elif 'text' in l or 'font' in l:
                k = {'text'}
            else:
                k = {'plain'}
        items = []
        parent = None
        if 'dialog' in k:
            parent = 'Theme.AppCompat.Light.Dialog'  # (its window background: a card under the dialog's views)
            items += [('windowNoTitle', 'true'), ('android:windowIsFloating', 'true'),
                      ('android:backgroundDimEnabled', 'false' if 'nodim' in l else 'true')]
        elif 'theme' in k:
            parent = 'Theme.AppCompat.Light.NoActionBar'
            if 'transparent' in l or 'translucent' in l:
                items += [('android:windowIsTranslucent', 'true'), ('android:windowBackground', '@android:color/transparent')]
        elif 'text' in k:
            parent = 'TextAppearance.AppCompat'
            items += [('android:textSize', '14sp'), ('android:textColor', '#FF333333')]
        elif 'anim' in k:
            parent = '@android:style/Animation'
        if 'anim' in k or 'dialog' in k and 'anim' in l:
            pair = anim_pair(n, anims)
            if pair:
                items += [('android:windowEnterAnimation', '@anim/' + pair[0]),
                          ('android:windowExitAnimation', '@anim/' + pair[1])]
        head = '  <style name="%s"%s' % (n, ' parent="%s"' % parent if parent else '')
        if items:
            out.append(head + '>\n' + ''.join('    <item name="%s">%s</item>\n' % it for it in items) + '  </style>\n')
        else:
            out.append(head + '/>\n')
    return ''.join(out)


# ---------------------------------------------------------------- public.xml
def public_xml(pins):
    """pins: [(type, name, id)]"""
    out = []
    for t, n, v in sorted(pins, key=lambda x: x[2]):
        out.append('  <public type="%s" name="%s" id="0x%08x"/>\n' % (t, n, v))
    return ''.join(out)
