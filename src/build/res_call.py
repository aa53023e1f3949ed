"""Rules for the res-gen.py generator on the call screens: a Group the code shows or hides references its views."""
import re
import res_common as rc
import res_layouts as rl
from res_place import camel

GROUP = 'androidx.constraintlayout.widget.Group'
SETS_VIS = r'\bbinding\s*\.\s*(\w+)\s*\.\s*(?:visibility\s*=|isVisible\s*=|isGone\s*=|isInvisible\s*=|setVisibility\s*\()'


def group_refs(layouts, ctx):
    """A Group the code shows or hides (CallUI.kt:220,246,263 videoUserInfoGroup), written with no referenced ids,
    references the views beside it named with its leading word (video) that the code gives, in the very next
    statement, what it gives another view (:234-235 videoStateTv after callStateTv, :277-278 videoSingleAvatar,
    :281-282 videoUserNameTv: the other mode's twins) and whose visibility it never sets itself (videoTalkingTimer)."""
    done = []
    for name, lay in sorted(layouts.items()):
        texts = [rc.strip_comments(rc.source(rel)[0]) for rel in rl.binding_users().get(
            re.sub(r'(?:^|_)(\w)', lambda m: m.group(1).upper(), name) + 'Binding', [])]
        shown = {v for t in texts for v in re.findall(SETS_VIS, t)}
        twins = set()
        for t in texts:
            lines = [re.sub(r'\s+', '', s) for s in t.splitlines() if s.strip()]
            for a, b in zip(lines, lines[1:]):
                x, y = re.findall(r'\bbinding\.(\w+)', a), re.findall(r'\bbinding\.(\w+)', b)
                if len(x) == len(y) == 1 and x != y and a.replace('binding.' + x[0], 'binding.' + y[0]) == b:
                    twins |= {x[0], y[0]}
        for par in lay.root.walk():
            for n in par.children:
                if n.type != GROUP and GROUP not in ctx.classes.ancestors(n.type) or not n.id or camel(n.id) not in shown \
                        or any(k == 'app:constraint_referenced_ids' for k, _ in getattr(n, 'extra', [])):
                    continue
                lead = re.match(r'[a-z]*', camel(n.id)).group(0)
                hit = [c.id for c in par.children if c is not n and c.id and len(lead) > 2 and camel(c.id) in twins - shown
                       and re.match(lead + r'(?![a-z])', camel(c.id))]
                if hit:
                    n.extra = list(getattr(n, 'extra', [])) + [('app:constraint_referenced_ids', ','.join(hit))]
                    done.append('%s in %s: %s' % (n.id, name, ','.join(hit)))
    return done
