"""File-based resources for the res-gen.py generator: drawables, mipmaps, anims, animators, raw, xml,
menus, transitions, fonts."""
import colorsys, os, re, glob, shutil, subprocess
import res_common as rc
import res_art as art

NS = 'xmlns:android="http://schemas.android.com/apk/res/android"'
XML = '<?xml version="1.0" encoding="utf-8"?>\n'


def write_text(path, text):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w', encoding='utf-8') as fh:
        fh.write(text)


def write_bin(path, data):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'wb') as fh:
        fh.write(data)


def context_lines(ref, before=3, after=3):
    t, ls = rc.source(ref[3])
    if ref[4] - 1 >= len(ls):
        return ''
    a = ls[max(0, ref[4] - 1 - before)]
    b = ls[min(len(ls) - 1, ref[4] + after)]
    return t[a:b]


def hexc(rgba):
    r, g, b, a = rgba
    return '#%02X%02X%02X%02X' % (a, r, g, b)


def shape(rgba, indent='  ', size=24):
    return ('%s<shape %s>\n%s  <solid android:color="%s"/>\n%s  <size android:width="%ddp" android:height="%ddp"/>\n%s</shape>\n'
            % (indent, NS, indent, hexc(rgba), indent, size, size, indent))


def inline_shape(rgba, indent):
    return ('%s<shape>\n%s  <solid android:color="%s"/>\n%s  <size android:width="24dp" android:height="24dp"/>\n%s</shape>\n'
            % (indent, indent, hexc(rgba), indent, indent))


def selector(name):
    base = art.drawable_rgba(name)
    h, l, s = colorsys.rgb_to_hls(*(c / 255.0 for c in base[:3]))
    on = tuple(int(c * 255) for c in colorsys.hls_to_rgb((h + 0.5) % 1, l, s)) + (255,)  # (a text on it stays as readable)
    off = (0xBD, 0xBD, 0xBD, 0xFF)
    items = [('android:state_enabled="false"', off), ('android:state_pressed="true"', on),
             ('android:state_selected="true"', on), ('android:state_checked="true"', on), ('', base)]
    out = [XML, '<selector %s>\n' % NS]
    for st, c in items:
        out.append('  <item%s>\n' % (' ' + st if st else ''))
        out.append(inline_shape(c, '    '))
        out.append('  </item>\n')
    out.append('</selector>\n')
    return ''.join(out)


def animation_list(name):
    r, g, b, a = art.drawable_rgba(name)
    c2 = (255 - r, 255 - g, 255 - b, 255)
    out = [XML, '<animation-list %s android:oneshot="false">\n' % NS]
    for c in ((r, g, b, a), c2):
        out.append('  <item android:duration="150">\n')
        out.append(inline_shape(c, '    '))
        out.append('  </item>\n')
    out.append('</animation-list>\n')
    return ''.join(out)


def is_selector_drawable(n):
    """A name that says selector or a control state: selector_x, x_selector, x_selected, x_normal, x_checked..."""
    w = rc.words(n)
    if 'selector' in w or 'state' in w or n.startswith(('selector', 'sel_')):
        return True
    return bool(re.search(r'_(selected|unselected|select|unselect|normal|nor|checked|unchecked|check|uncheck|'
                          r'pressed|press|focused|disabled|disable|enabled|enable|sel|on|off)$', n))


def animating_methods():
    """Names of methods that take a resource id and cast the drawable it gives to an AnimationDrawable."""
    out = set()
    decl = re.compile(r'(?:void|fun)\s+(\w+)\s*\(\s*(?:final\s+)?(?:int\s+\w+|\w+\s*:\s*Int)\s*\)')
    for rel in rc.source_files():
        t = rc.source(rel)[0]
        if 'AnimationDrawable' in t:
            for m in decl.finditer(t):
                body = t[m.end():m.end() + 600]
                if 'AnimationDrawable' in body.split('\n    }', 1)[0]:
                    out.add(m.group(1))
    return out


BACK = re.compile(r'\.\s*(?:setBackground\w*\s*\(|background\w*\s*=)[^;\n]*?R\s*\.\s*drawable\s*\.\s*(\w+)')  # (a drawable set as a background)


def own_files():
    """{class name: its source file}."""
    return {os.path.splitext(os.path.basename(r))[0]: r for r in rc.source_files()}


def declared_source(t, name, own, default):
    """The source of the app's own class that t declares name of (Type name; name: Type), else default."""
    d = name and re.search(r'\b([A-Z]\w*)\s+%s\s*[;=]|\b%s\s*:\s*([A-Z]\w*)' % (name, name), t)
    return rc.source(own[d.group(1) or d.group(2)])[0] if d and (d.group(1) or d.group(2)) in own else default


def under_light_text():
    """Drawables that the code sets as a background next to colouring a text white or another light colour (the
    nearest text colour it gives, within a few lines: that view's, or its row's or header's; a label's own only, not
    the typed text's beside it): the design's dark chips, buttons and bars under white text."""
    text = re.compile(r'\.\s*(?:setTextColor\s*\(|textColor\s*=)([^;\n]*)')
    white = re.compile(r'Color\s*\.\s*WHITE|\(\s*-1\s*\)|0x[fF]{8}\b|"#[fF]{6}"')
    out, own = set(), own_files()
    for rel in rc.source_files():
        t = rc.source(rel)[0]
        if 'ackground' not in t:
            continue
        colours = []
        for m in text.finditer(t):
            c = re.search(r'R\s*\.\s*color\s*\.\s*(\w+)', m.group(1))
            v = int(art.color_for(c.group(1))[1:], 16) if c else (0xFFFFFFFF if white.search(m.group(1)) else 0)
            colours.append((m.start(), v >> 24 >= 0x80 and min((v >> 16) & 255, (v >> 8) & 255, v & 255) >= 0xB0,
                            view_at(t, m.start(), own)[0]))
        for m in BACK.finditer(t):
            view, label = view_at(t, m.start(), own)  # (a label's own colour, not the typed text's beside the room
            near = [(abs(at - m.start()), light) for at, light, v in colours  # chat's send, DaoDaoUINew.java:1168-1170)
                    if abs(at - m.start()) < 300 and (v == view or not label)]
            if near and min(near)[1] or light_by_default(t, m.start(), own, white):
                out.add(m.group(1))
    return out


def view_at(t, at, own):
    """The view a call at `at` is made on (a field, or the field its owner's getter returns: mInputBox.getEmojiEditText()
    and getEditText() are ChatInputBox's editText), and whether it is a label itself (a TextView, Button or EditText)."""
    m = re.search(r'(?:\b(\w+)\s*\.\s*)?(?:\b(get\w+)\s*\(\s*\)|\b(\w+))\s*$', t[t.rfind('\n', 0, at) + 1:at])
    if not m or not re.match(r'\s*$', t[t.rfind('\n', 0, at) + 1:at][:m.start()]):
        return t[t.rfind('\n', 0, at) + 1:at].strip(), False
    owner, getter, field = m.groups()
    c = declared_source(t, owner, own, t)
    g = re.search(r'\b([A-Z]\w*)\s+%s\s*\(\s*\)\s*\{\s*return\s+(\w+)\s*;' % getter, c) if getter else \
        re.search(r'\b([A-Z]\w*)\s+%s\s*[;=]|\b%s\s*:\s*([A-Z]\w*)' % (field, field), c)
    kind, field = (g.group(1), g.group(2)) if g and getter else (g and (g.group(1) or g.group(2)), field or getter)
    return (owner, field), bool(kind and re.search(r'(?<!Image)(?:TextView|Button|EditText)$', kind))


def labels_on_selectors(layouts, ctx):
    """A label found by id (a Button or TextView) that the code disables, sets a state selector under and never colours
    keeps its enabled colour, solid, while disabled (ChatInputBox's send, chat_input_send_msg, on
    bg_chat_input_daodao_send_selector: DaoDaoUINew.java:1168): the theme's disabled label (26% black) reads under 2:1
    on any ground, the selector's grey tells it is off."""
    import res_place as rp
    own, done = own_files(), []
    for rel in rc.source_files():
        t = rc.source(rel)[0]
        for m in BACK.finditer(t) if 'ackground' in t else ():
            v, label = view_at(t, m.start(), own)
            if not label or not is_selector_drawable(m.group(1)) or any(
                    view_at(t, c.start(), own)[0] == v for c in re.finditer(r'\.\s*(?:setTextColor\s*\(|textColor\s*=)', t)):
                continue
            c = declared_source(t, v[0], own, t)
            f = re.search(r'\b%s\s*=\s*(?:\(\s*\w+\s*\)\s*)?(?:\w+\s*\.\s*)?findViewById\s*\(\s*R\s*\.\s*id\s*\.\s*(\w+)' % v[1], c)
            if not f or re.search(r'\b%s\s*\.\s*(?:setTextColor\b|textColor\s*=)' % v[1], c) or not re.search(
                    r'\b%s\s*(?:\?|!!)?\s*\.\s*(?:setEnabled\s*\(|isEnabled\s*=(?!=))' % v[1], c):
                continue
            for n in (n for name in rp.inflated(c, ctx) if name in layouts for n in layouts[name].root.walk()
                      if n.id == f.group(1) and not any(k == 'android:textColor' for k, _ in getattr(n, 'extra', []))):
                n.extra = list(getattr(n, 'extra', [])) + [('android:textColor', '#DE000000')]
                done.append('%s (%s: %s)' % (n.id, rel, m.group(1)))
    return done


def light_by_default(t, at, own, white):
    """Whether the view a background is set on (a field, or its text view: nobleNameView.getTextView()) is of a class of
    the app's own that colours its text white unless told (NobleIconNameView.kt:39,63: a seat's name on
    chat_room_seat_view_other_name_bg, SeatCommonBaseView.java:500)."""
    r = re.search(r'(\w+)(?:\s*\.\s*\w+\s*\(\s*\))*\s*$', t[t.rfind('\n', 0, at) + 1:at])
    c = declared_source(t, r and r.group(1), own, '')
    return any(re.search(r'\b%s\b[^\n]*=[^\n]*(?:%s)' % (v, white.pattern), c)
               for v in set(re.findall(r'\.\s*setTextColor\s*\(\s*(\w+)\s*\)', c)))


def write_drawables(res, names, refs, file_name):
    art.UNDER_LIGHT_TEXT.update(under_light_text())
    ctxs = {}
    anim_calls = re.compile(r'\b(%s)\s*\(\s*R\.drawable\.(\w+)' % '|'.join(sorted(animating_methods()) or ['$^']))
    for r in refs:
        if r[1] == 'drawable':
            ctxs.setdefault(r[2], []).append(context_lines(r))
    for n in sorted(names):
        c = '\n'.join(ctxs.get(n, []))
        f = file_name('drawable', n)
        if ('AnimationDrawable' in c and 'decodeResource' not in c) or any(m.group(2) == n for m in anim_calls.finditer(c)):
            write_text(os.path.join(res, 'drawable', f + '.xml'), animation_list(n))
        elif 'GradientDrawable' in c and 'decodeResource' not in c and 'BitmapDrawable' not in c:
            write_text(os.path.join(res, 'drawable', f + '.xml'), XML + shape(art.drawable_rgba(n), ''))
        elif is_selector_drawable(n) and 'decodeResource' not in c and 'BitmapDrawable' not in c:
            write_text(os.path.join(res, 'drawable', f + '.xml'), selector(n))
        elif 'NinePatchDrawable' in c:
            write_bin(os.path.join(res, 'drawable', f + '.9.png'), art.nine_patch_png(24, 24, art.drawable_rgba(n)))
        else:
            size = 8 if 'dot' in rc.words(n) else 2 if 'divider' in rc.words(n) else 24  # a (red) dot marks what it
            # sits on, it doesn't cover it; a divider is a thin line (an item decoration draws it across the whole list)
            write_bin(os.path.join(res, 'drawable', f + '.png'), art.png(size, size, art.drawable_rgba(n)))


def write_mipmaps(res, names, file_name):
    for n in sorted(names):
        write_bin(os.path.join(res, 'mipmap', file_name('mipmap', n) + '.png'), art.png(48, 48, art.drawable_rgba(n)))


def dynamic_drawables():
    """Drawable names that code builds as string literals for getIdentifier(name, "drawable", ...)."""
    out = set()
    for d, _, fs in os.walk(rc.JAVA):
        for f in fs:
            if not f.endswith(('.java', '.kt')):
                continue
            p = os.path.join(d, f)
            t = open(p, encoding='utf-8', errors='replace').read()
            if 'getIdentifier' not in t or '"drawable"' not in t:
                continue
            for m in re.finditer(r'"([a-z][a-z0-9_]*_[a-z0-9_]+)"', t):
                if re.search(r'(frame|image|icon|ic|img|bg)_', m.group(1)) and not m.group(1).startswith(('key_', 'pref_')):
                    out.add(m.group(1))
    return out


# ---------------------------------------------------------------- anims
def anim_xml(n):
    l = n.lower()
    dur = 200 if '200' in l else 300
    def tr(fx, tx, fy, ty):
        return '<translate %s android:duration="%d" android:fromXDelta="%s" android:toXDelta="%s" android:fromYDelta="%s" android:toYDelta="%s"/>\n' % (NS, dur, fx, tx, fy, ty)
    def alpha(a, b):
        return '<alpha %s android:duration="%d" android:fromAlpha="%s" android:toAlpha="%s"/>\n' % (NS, dur, a, b)
    if re.search(r'cycle_?\d+$', l):
        return '<cycleInterpolator %s android:cycles="%s"/>\n' % (NS, re.search(r'(\d+)$', l).group(1))
    if 'rotate' in l or 'connecting' in l or 'buffering' in l:
        return ('<rotate %s android:duration="1000" android:fromDegrees="0" android:toDegrees="360" '
                'android:pivotX="50%%" android:pivotY="50%%" android:repeatCount="infinite"/>\n' % NS)
    if 'shake' in l or 'shaker' in l or 'beating' in l:
        return ('<rotate %s android:duration="100" android:fromDegrees="-10" android:toDegrees="10" '
                'android:pivotX="50%%" android:pivotY="50%%" android:repeatCount="3" android:repeatMode="reverse"/>\n' % NS)
    if 'scale' in l or 'zoomin' in l or 'zoom_in' in l or 'pop_up' in l:
        return ('<scale %s android:duration="%d" android:fromXScale="0.5" android:toXScale="1.0" android:fromYScale="0.5" '
                'android:toYScale="1.0" android:pivotX="50%%" android:pivotY="50%%"/>\n' % (NS, dur))
    if 'zoomout' in l or 'zoom_out' in l:
        return ('<scale %s android:duration="%d" android:fromXScale="1.0" android:toXScale="0.5" android:fromYScale="1.0" '
                'android:toYScale="0.5" android:pivotX="50%%" android:pivotY="50%%"/>\n' % (NS, dur))
    if l == 'hold':
        return tr('0', '0', '0', '0')
    if 'fade' in l or 'alpha' in l:
        return alpha('1.0', '0.0') if 'out' in l or 'exit' in l else alpha('0.0', '1.0')
    enter = bool(re.search(r'(^|_)(in|enter|entrance|come|show|open)(_|$|\d)', l))
    exit_ = bool(re.search(r'(^|_)(out|exit|hide|close|get_out|dismiss)(_|$|\d)', l))
    dirs = [('bottom', ('0', '0', '100%', '0'), ('0', '0', '0', '100%')),
            ('top', ('0', '0', '-100%', '0'), ('0', '0', '0', '-100%')),
            ('left', ('-100%', '0', '0', '0'), ('0', '-100%', '0', '0')),
            ('right', ('100%', '0', '0', '0'), ('0', '100%', '0', '0'))]
    m = re.search(r'(slide|push|music_player_slide|daodao_time_limit_slide)_(up|down)_(in|out)', l)
    if m:
        up, inn = m.group(2) == 'up', m.group(3) == 'in'
        if inn:
            return tr('0', '0', '100%' if up else '-100%', '0')
        return tr('0', '0', '0', '-100%' if up else '100%')
    m = re.search(r'(slide|push)_(left|right)_(in|out)', l)
    if m:
        left, inn = m.group(2) == 'left', m.group(3) == 'in'
        if inn:
            return tr('100%' if left else '-100%', '0', '0', '0')
        return tr('0', '-100%' if left else '100%', '0', '0')
    if 'enter_down' in l:
        return tr('0', '0', '-100%', '0')
    if 'exit_up' in l:
        return tr('0', '0', '0', '-100%')
    if 'top_to_bottom' in l:
        return tr('0', '0', '-100%', '0')
    for key, ein, eout in dirs:
        if key in l and (enter or exit_):
            return tr(*ein) if enter and not exit_ else tr(*eout)
    if exit_ and not enter:
        return alpha('1.0', '0.0')
    return alpha('0.0', '1.0')


def write_anims(res, names, refs, file_name):
    for n in sorted(names):
        write_text(os.path.join(res, 'anim', file_name('anim', n) + '.xml'), XML + anim_xml(n))


def write_animators(res, names, file_name):
    for n in sorted(names):
        l = n.lower()
        prop, a, b = ('rotationY', '0', '90') if 'flip' in l and '1' in l else \
            ('rotationY', '-90', '0') if 'flip' in l else \
            ('scaleX', '1.0', '0.9') if 'click' in l else ('alpha', '0.0', '1.0')
        write_text(os.path.join(res, 'animator', file_name('animator', n) + '.xml'), XML +
                   '<set %s>\n  <objectAnimator android:duration="300" android:propertyName="%s" '
                   'android:valueFrom="%s" android:valueTo="%s" android:valueType="floatType"/>\n</set>\n' % (NS, prop, a, b))


def write_transitions(res, names, file_name):
    for n in sorted(names):
        write_text(os.path.join(res, 'transition', file_name('transition', n) + '.xml'), XML +
                   '<transitionSet %s>\n  <changeBounds/>\n  <changeImageTransform/>\n</transitionSet>\n' % NS)


# ---------------------------------------------------------------- raw, xml, menu, font
def write_raw(res, names, file_name):
    for n in sorted(names):
        f = os.path.join(res, 'raw', file_name('raw', n))
        l = n.lower()
        if 'icon' in l or 'logo' in l or 'image' in l:
            write_bin(f + '.png', art.png(48, 48, art.drawable_rgba(n)))
        elif re.match(r'(new|old)default', l):
            write_text(f + '.xml', XML + '<config>\n  <token id="0"/>\n</config>\n')
        elif 'bg' in l or 'video' in l:
            write_bin(f + '.mp4', art.mp4())
        elif 'pinyin' in l or 'unicode' in l:
            write_text(f + '.txt', '4E00 (yi1)\n')
        elif l.endswith('json') or 'lottie' in l:
            write_text(f + '.json', '{"v":"5.5.7","fr":25,"ip":0,"op":25,"w":24,"h":24,"layers":[]}\n')
        else:
            write_bin(f + '.wav', art.wav())


def write_svga(assets):
    """Each SVGA movie the code names as an asset ("svga/x.svga") gets a placeholder in the assets folder."""
    names = set()
    for d, _, fs in os.walk(rc.JAVA):
        for f in fs:
            if f.endswith(('.java', '.kt')):
                with open(os.path.join(d, f), encoding='utf-8', errors='replace') as fh:
                    names.update(re.findall(r'"(svga/[\w/]+\.svga)"', fh.read()))
    for n in sorted(names):
        write_bin(os.path.join(assets, n), art.svga(os.path.basename(n)[:-5]))


def write_xml(res, names, file_name):
    for n in sorted(names):
        l = n.lower()
        if 'configtables' in l:
            # the config tables the app ships: hand-written data beside the generator
            with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), 'configtables.xml'), encoding='utf-8') as fh:
                write_text(os.path.join(res, 'xml', file_name('xml', n) + '.xml'), fh.read())
            continue
        elif 'file_paths' in l or 'provider' in l:
            # CachePaths keeps the app's files in the external files and cache dirs (the internal ones
            # when shared storage is missing) and its pictures and movies in shared storage
            body = ('<paths>\n  <files-path name="files" path="."/>\n  <cache-path name="cache" path="."/>\n'
                    '  <external-files-path name="external_files" path="."/>\n'
                    '  <external-cache-path name="external_cache" path="."/>\n'
                    '  <external-path name="external" path="."/>\n</paths>\n')
        elif 'network_security' in l:
            body = '<network-security-config>\n  <base-config cleartextTrafficPermitted="true"/>\n</network-security-config>\n'
        else:
            body = '<%s/>\n' % re.sub(r'[^a-z]', '', l) or 'resources'
        write_text(os.path.join(res, 'xml', file_name('xml', n) + '.xml'), XML + body)


def menu_items(refs):
    """{menu name: [item ids]}: the R.id refs of the files that inflate the menu."""
    out = {}
    files = {}
    for r in refs:
        if r[1] == 'menu':
            files.setdefault(r[2], set()).add(r[3])
    for m, fs in files.items():
        ids = []
        for r in refs:
            if r[1] == 'id' and r[3] in fs and re.match(r'(action|menu|item)_', r[2]) and r[2] not in ids:
                ids.append(r[2])
        out[m] = ids
    return out


def write_menus(res, names, menus, file_name):
    for n in sorted(names):
        items = ''.join('  <item android:id="@+id/%s" android:title="%s"/>\n' % (i, ' '.join(rc.words(i)[1:] or rc.words(i)).capitalize())
                        for i in menus.get(n, []))
        write_text(os.path.join(res, 'menu', file_name('menu', n) + '.xml'), XML + '<menu %s>\n%s</menu>\n' % (NS, items))


def write_fonts(res, names, file_name):
    if not names:
        return
    try:
        out = subprocess.run(['fc-list', ':', 'file'], capture_output=True, text=True).stdout.split('\n')
    except OSError:
        out = []
    ttf = sorted(l.strip().rstrip(':') for l in out if l.strip().rstrip(':').endswith('.ttf'))
    src = next((f for f in ttf if 'DejaVuSans.ttf' in f), ttf[0] if ttf else None)
    for n in sorted(names):
        if src:
            os.makedirs(os.path.join(res, 'font'), exist_ok=True)
            shutil.copy(src, os.path.join(res, 'font', file_name('font', n) + '.ttf'))


def lib_style_names(aars):
    """{R name: real name} of the styles that the AARs define (Theme_AppCompat -> Theme.AppCompat)."""
    out = {}
    for p in glob.glob(os.path.join(aars, '*', 'res', 'values*', '*.xml')):
        try:
            t = open(p, encoding='utf-8').read()
        except (OSError, UnicodeDecodeError):
            continue
        for m in re.finditer(r'<style\s+name="([^"]+)"', t):
            out.setdefault(m.group(1).replace('.', '_'), m.group(1))
    return out
