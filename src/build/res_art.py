"""Placeholder art for the res-*.py scripts: colours from names, solid PNGs, silent WAV, empty MP4, SVGA movies."""
import colorsys, io, json, re, struct, zipfile, zlib
from res_common import name_hash

NAMED = {
    'white': 'FFFFFF', 'black': '000000', 'red': 'E53935', 'green': '43A047', 'blue': '1E88E5',
    'yellow': 'FDD835', 'orange': 'FB8C00', 'purple': '8E24AA', 'violet': '7E57C2', 'pink': 'EC407A',
    'gray': '9E9E9E', 'grey': '9E9E9E', 'brown': '795548', 'cyan': '00ACC1', 'gold': 'FFC107',
    'golden': 'FFC107', 'silver': 'BDBDBD', 'transparent': '000000', 'translucent': '000000',
    'magenta': 'D81B60', 'lime': 'C0CA33', 'teal': '00897B', 'indigo': '3949AB', 'navy': '1A237E',
    'beige': 'F5F5DC', 'cream': 'FFF8E1', 'rose': 'F06292', 'coffee': '6D4C41', 'sky': '81D4FA',
}
STATES = ('pressed', 'selected', 'checked', 'focused', 'disabled', 'enabled', 'normal', 'unselected',
          'unchecked', 'press', 'select', 'check', 'disable', 'enable', 'on', 'off', 'sel', 'nor',
          'active', 'inactive', 'highlight', 'default', 'unable', 'able')
UNDER_LIGHT_TEXT = set()  # drawables the code puts under a text it colours light (res_files.under_light_text)


def hue_rgb(name, light, sat=0.55):
    h = (name_hash(name) % 360) / 360.0
    r, g, b = colorsys.hls_to_rgb(h, light, sat)
    return '%02X%02X%02X' % (int(r * 255), int(g * 255), int(b * 255))


def i_ok(parts, p):
    return parts.index(p) > 0


def color_for(name):
    """#AARRGGBB for a colour resource named `name`."""
    n = re.sub(r'_for_.*', '', name.lower())
    parts = [p for p in re.split(r'[_\W]+', n) if p]
    # explicit hex in the name: c_ff333333, color_333333, text_333
    for p in reversed(parts):
        m = re.fullmatch(r'(?:c|color|col|x)?([0-9a-f]{8}|[0-9a-f]{6})', p)
        if m and re.search(r'\d', m.group(1)) or (m and p.startswith(('c', 'color', 'x')) and len(p) > 6):
            v = m.group(1)
            return '#' + (v.upper() if len(v) == 8 else 'FF' + v.upper())
    for p in reversed(parts):
        m = re.fullmatch(r'(?:c|color)?([0-9a-f]{3})', p)
        if m and re.search(r'\d', p) and (not p.isdigit() or len(set(p)) == 1) and i_ok(parts, p):
            v = ''.join(c * 2 for c in m.group(1))
            return '#FF' + v.upper()
    alpha, NUMW = 'FF', {'one': 10, 'two': 20, 'three': 30, 'four': 40, 'five': 50, 'six': 60, 'seven': 70,
                         'eight': 80, 'nine': 90, 'half': 50}
    named = None
    for i, p in enumerate(parts):
        m = re.fullmatch(r'([a-z]+?)(\d{1,3})', p)
        if m and m.group(1) in NAMED and int(m.group(2)) <= 100:
            named, alpha = m.group(1), '%02X' % round(int(m.group(2)) * 255 / 100)
        elif p in NAMED:
            named = p
            nxt = parts[i + 1] if i + 1 < len(parts) else ''
            prv = parts[i - 1] if i > 0 else ''
            if re.fullmatch(r'\d{1,3}', nxt) and int(nxt) <= 100:
                alpha = '%02X' % round(int(nxt) * 255 / 100)
            elif prv in NUMW:
                alpha = '%02X' % round(NUMW[prv] * 255 / 100)
        elif p == 'alpha' and i + 1 < len(parts) and re.fullmatch(r'\d{1,3}', parts[i + 1]):
            alpha = '%02X' % round(min(int(parts[i + 1]), 100) * 255 / 100)
    if any(p in ('disabled', 'disable', 'unable') for p in parts):
        return '#' + alpha + 'BDBDBD'
    if named in ('transparent', 'translucent'):
        if alpha == 'FF':
            alpha = '80' if named == 'translucent' else '00'
        others = [p for p in parts if p in NAMED and p not in ('transparent', 'translucent')]
        return '#' + alpha + (NAMED[others[-1]] if others else '000000')
    if named:
        rgb = NAMED[named]
        if 'dark' in parts and named not in ('black', 'white'):
            r, g, b = (int(rgb[i:i + 2], 16) for i in (0, 2, 4))
            rgb = '%02X%02X%02X' % (r * 2 // 3, g * 2 // 3, b * 2 // 3)
        elif 'light' in parts and named not in ('black', 'white'):
            r, g, b = (int(rgb[i:i + 2], 16) for i in (0, 2, 4))
            rgb = '%02X%02X%02X' % ((r + 255 * 2) // 3, (g + 255 * 2) // 3, (b + 255 * 2) // 3)
        return '#' + alpha + rgb
    if any(p in ('text', 'txt', 'font', 'title', 'tv', 'hint', 'content', 'desc') or p.startswith('text') for p in parts):
        if 'hint' in parts or 'sub' in parts or 'second' in parts or 'desc' in parts:
            return '#' + alpha + hue_rgb(name, 0.45, 0.25)
        return '#' + alpha + hue_rgb(name, 0.22, 0.45)
    if any(p in ('bg', 'background', 'back', 'window', 'page', 'mask', 'shadow', 'cover') for p in parts):
        if 'mask' in parts or 'shadow' in parts or 'cover' in parts:
            return '#80' + hue_rgb(name, 0.15, 0.2)
        return '#' + alpha + hue_rgb(name, 0.90, 0.55)
    if any(p in ('line', 'divider', 'border', 'stroke', 'split') for p in parts):
        return '#' + alpha + hue_rgb(name, 0.75, 0.2)
    return '#' + alpha + hue_rgb(name, 0.55, 0.6)


def drawable_rgba(name):
    """(r, g, b, a) of a solid placeholder image for a drawable named `name`; one under a light text is dark,
    whatever colour its name tells."""
    r, g, b, a = named_rgba(name)
    h, light, s = colorsys.rgb_to_hls(r / 255.0, g / 255.0, b / 255.0)
    if name in UNDER_LIGHT_TEXT and light > 0.3:
        r, g, b = (int(c * 255) for c in colorsys.hls_to_rgb(h, 0.3, s))
    while name in UNDER_LIGHT_TEXT and luminance(r, g, b) > 0.05:  # (a gold name on it, #B18135 of
        r, g, b = r * 9 // 10, g * 9 // 10, b * 9 // 10  # NobleIconNameView.applyGoldColor, reads 3:1 too)
    return r, g, b, a


def luminance(r, g, b):
    """The relative luminance of an sRGB colour (WCAG)."""
    lin = [c / 255.0 / 12.92 if c <= 10 else ((c / 255.0 + 0.055) / 1.055) ** 2.4 for c in (r, g, b)]
    return 0.2126 * lin[0] + 0.7152 * lin[1] + 0.0722 * lin[2]


def named_rgba(name):
    n = name.lower()
    parts = [p for p in re.split(r'[_\W]+', n) if p]
    if any(p in NAMED for p in parts) or re.search(r'[0-9a-f]{6}', n):
        c = color_for(name)
        if c.startswith('#00'):
            c = '#40' + c[3:]
        v = int(c[1:], 16)
        a, r, g, b = v >> 24, (v >> 16) & 255, (v >> 8) & 255, v & 255
        return r, g, b, max(a, 0x40)
    light = 0.55
    if any(p in ('bg', 'background', 'back', 'shape', 'card', 'panel', 'frame', 'page', 'dialog', 'item') for p in parts):
        light = 0.85  # light backgrounds under dark text
    elif any(p in ('btn', 'button', 'tab', 'label', 'tag', 'bubble') for p in parts):
        light = 0.75  # controls that carry text stay light
    elif any(p in ('ic', 'icon', 'iv', 'img', 'image', 'arrow', 'close') for p in parts):
        light = 0.45
    if name in UNDER_LIGHT_TEXT:
        light = 0.3  # dark under white text
    # state names: pressed / selected darker, normal lighter, disabled grey
    if any(p in ('disabled', 'disable', 'unable', 'gray', 'grey', 'unenable') for p in parts):
        return 0xBD, 0xBD, 0xBD, 0xFF
    if any(p in ('pressed', 'press', 'selected', 'select', 'checked', 'check', 'sel', 'on', 'active', 'highlight') for p in parts):
        light -= 0.15
    base = re.sub(r'_(pressed|press|selected|select|checked|check|sel|on|off|normal|nor|unselected|unchecked|active|inactive|default|enable|enabled|disable|disabled|p|n|s)$', '', n)
    r, g, b = colorsys.hls_to_rgb((name_hash(base) % 360) / 360.0, light, 0.6)
    return int(r * 255), int(g * 255), int(b * 255), 0xFF


def png(w, h, rgba):
    """A solid w x h RGBA PNG."""
    return png_rows(w, h, [b'\x00' + bytes(rgba) * w] * h)


def png_rows(w, h, rows):
    """An RGBA PNG of w x h from its filtered rows (each: filter byte 0, then the pixels)."""
    def chunk(tag, data):
        c = struct.pack('>I', len(data)) + tag + data
        return c + struct.pack('>I', zlib.crc32(tag + data) & 0xffffffff)
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 6, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(b''.join(rows), 9)) + chunk(b'IEND', b''))


def nine_patch_png(w, h, rgba):
    """A solid w x h nine-patch (.9.png): the 1-pixel frame marks the whole inside as stretchable."""
    mark, clear = bytes((0, 0, 0, 255)), bytes(4)
    rows = []
    for y in range(h + 2):
        if y == 0:
            row = clear + mark * w + clear
        elif y == h + 1:
            row = clear * (w + 2)
        else:
            row = mark + bytes(rgba) * w + clear
        rows.append(b'\x00' + row)
    return png_rows(w + 2, h + 2, rows)


def wav(seconds=0.2, rate=8000):
    """A short silent 8-bit mono PCM WAV."""
    n = int(seconds * rate)
    data = b'\x80' * n
    return (b'RIFF' + struct.pack('<I', 36 + n) + b'WAVEfmt ' + struct.pack('<IHHIIHH', 16, 1, 1, rate, rate, 1, 8)
            + b'data' + struct.pack('<I', n) + data)


def mp4():
    """An MP4 container with no tracks (ftyp + moov/mvhd)."""
    def box(tag, data):
        return struct.pack('>I', 8 + len(data)) + tag + data
    ftyp = box(b'ftyp', b'isom' + struct.pack('>I', 512) + b'isomiso2mp41')
    mvhd = box(b'mvhd', struct.pack('>IIIII', 0, 0, 0, 1000, 0) + struct.pack('>IH', 0x00010000, 0x0100)
               + b'\x00' * 10 + struct.pack('>9I', 0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000)
               + b'\x00' * 24 + struct.pack('>I', 1))
    return ftyp + box(b'moov', mvhd)


def svga(name, size=100, frames=20):
    """An SVGA 1.x movie (a zip of movie.spec and its image) of one solid square that fills its view box, shown in
    every frame of a second, in the colour named by `name`."""
    frame = {'alpha': 1.0, 'layout': {'x': 0, 'y': 0, 'width': size, 'height': size},
             'transform': {'a': 1, 'b': 0, 'c': 0, 'd': 1, 'tx': 0, 'ty': 0}}
    spec = {'ver': '1.1.0', 'movie': {'viewBox': {'width': size, 'height': size}, 'fps': frames, 'frames': frames},
            'images': {'shape': 'shape'}, 'sprites': [{'imageKey': 'shape', 'frames': [frame] * frames}]}
    out = io.BytesIO()
    with zipfile.ZipFile(out, 'w', zipfile.ZIP_DEFLATED) as z:
        for entry, data in (('movie.spec', json.dumps(spec).encode()), ('shape.png', png(size, size, drawable_rgba(name)))):
            z.writestr(zipfile.ZipInfo(entry, (1980, 1, 1, 0, 0, 0)), data, zipfile.ZIP_DEFLATED)
    return out.getvalue()
