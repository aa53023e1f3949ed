"""Rules for the res-gen.py generator on a view of the app's own whose code switches two parts of its own layout (the
user's id: SuperAccountIDView's plain id and its nameplate)."""
import re
import res_common as rc
import res_layouts as rl
import res_place as rp

SHOW = r'\b(\w+)\s*(?:\?|!!)?\s*\.\s*(?:setVisibility\s*\(\s*(?:View\s*\.\s*)?%s\s*\)|visibility\s*=\s*(?:View\s*\.\s*)?%s\b|isVisible\s*=\s*%s\b)'
SHOWN, HIDDEN = SHOW % (('VISIBLE',) * 2 + ('true',)), SHOW % (('GONE',) * 2 + ('false',))
BG_SET = re.compile(r'\b(\w+)\s*(?:\?|!!)?\s*\.\s*setBackground\w*\s*\(')


def switched_parts(layouts, ctx):
    """A view of the app's own that inflates its layout into itself and switches two empty parts of it (in one block it
    shows one and hides the other, in another the reverse: SuperAccountIDView.java:158-159,169-170, idLayout the plain
    id, idContainer the nameplate) lays each part as a row of the views that only the blocks showing it set up (the
    statements after the switch, also through the file's methods they call: bgImage, setIDColor's userIdText,
    svgaIcon; defaultIcon), images first; the part the code shows first (the plain id) also holds the views beside them
    that no such block sets up (the id and its prefix, the prefix first), in the empty holder whose background the code
    sets (clNormalBg: its background lies under them); the parts lie across, one shown at a time, so the view is one
    row as high as an icon, not the parts' nine views one below another (298 px, over the Me tab's my-info row)."""
    done = []
    for fqn in sorted(ctx.classes.files):
        names = rp.into_itself(ctx, fqn) & set(layouts)
        if not names or 'android.view.View' not in ctx.classes.ancestors(fqn):
            continue
        t = rc.strip_comments(rp.class_text(ctx, fqn))
        if not re.search(SHOWN, t) or not re.search(HIDDEN, t):
            continue
        fid = dict(rl.FOUND.findall(t))
        meths = rl.method_bodies(t, ('if', 'for', 'while', 'switch', 'catch', 'when', 'let', 'apply', 'synchronized'))

        def reach(body, seen):  # (the fields a piece of code names, also through the file's methods it calls)
            out = {v for v in fid if re.search(r'\b%s\b' % v, body)}
            for c in set(re.findall(r'(?<![\w.])(\w+)\s*\(', body)) & set(meths) - seen:
                out |= reach(meths[c], seen | {c})
            return out
        switches = []  # (the part shown, the part hidden, the code after the switch in its block)
        for m in re.finditer(SHOWN, t):
            i = rl.open_brace(t, m.start())
            if i < 0:
                continue
            end = rp._close(t, i)
            for h in re.finditer(HIDDEN, t[i:end]):
                if h.group(1) != m.group(1) and h.group(1) in fid and m.group(1) in fid and rl.open_brace(t, i + h.start()) == i:
                    switches.append((fid[m.group(1)], fid[h.group(1)], t[max(m.end(), i + h.end()):end]))
        pairs = {(a, b) for a, b, _ in switches if (b, a) in {(x, y) for x, y, _ in switches}}
        first = {}  # (where the code first shows each part)
        for m in re.finditer(SHOWN, t):
            first.setdefault(fid.get(m.group(1)), m.start())
        if not pairs:
            continue
        for name in sorted(names):
            for par in list(layouts[name].root.walk()):
                kid = {c.id: c for c in par.children if c.id}
                parts = [p for p in sorted({a for a, b in pairs}, key=lambda p: first.get(p, len(t)))
                         if p in kid and not kid[p].children and kid[p].type not in ('include', 'merge')
                         and kid[p].type not in ctx.classes.files  # (not the app's own: LuckyMarqueeView fills itself)
                         and rl.container_kind(ctx, kid[p].type) == 'holds']
                parts = [p for p in parts if any((p, q) in pairs for q in parts)]
                if len(parts) < 2:
                    continue
                owner = {}
                for a, b, rest in switches:
                    if a in parts:
                        for v in reach(rest, set()):
                            owner.setdefault(fid[v], set()).add(a)
                loose = [c for c in par.children if c.id not in parts and not c.children and c.type not in ('include', 'merge')]
                image = lambda c: 'android.widget.ImageView' in ctx.classes.ancestors(c.type) or c.type.endswith('ImageProxyView')
                for p in parts:
                    mine = [c for c in loose if owner.get(c.id) == {p}]
                    if p == parts[0]:
                        rest = [c for c in loose if not owner.get(c.id)]
                        bg = [c for c in rest if rl.container_kind(ctx, c.type) == 'holds' and any(
                            fid.get(v) == c.id for v in BG_SET.findall(t))]
                        texts = sorted((c for c in rest if c not in bg), key=lambda c: 'prefix' not in rc.words(c.id))
                        if len(bg) == 1 and texts:
                            bg[0].row, bg[0].children = True, texts
                            mine += bg
                        else:
                            mine += rest
                    mine.sort(key=lambda c: not image(c))
                    if not mine:
                        continue
                    kid[p].row, kid[p].children = True, mine
                    gone = mine + [x for c in mine for x in c.children]
                    par.children = [c for c in par.children if all(c is not x for x in gone)]
                    done.append('%s into %s in %s' % (', '.join(c.id for c in mine), p, name))
                par.row = True
    return done
