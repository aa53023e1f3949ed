"""Rules for the res-gen.py generator on a room's dialogs: the parts a window includes that use cases of their own
show and hide as wholes."""
import re
import res_common as rc
import res_layouts as rl

ROOT_SHOWN = r'\bbinding\s*\.\s*root\s*\.\s*(?:visibility|isVisible|isGone)\s*='


def switched_panels(layouts, ctx):
    """Two or more parts a window includes side by side, each handed to a use case of its own that shows and hides the
    part's root as a whole (`UseCase<LayoutRouletteGameBinding>`, `binding.root.visibility = ...`: the roulette's
    config, game, elimination, start and winner, RouletteDialog.initUseCase), are panels the code switches: they lie
    over one another, each filling the window (res_place.arrange: node.panel), not one below another in its scroll
    band, so each lays its own views out in the window (the game's raise bar at its bottom)."""
    shown = set()  # layouts whose root a use case of their own shows and hides
    for rel in sorted(r for r in rc.source_files() if '/databinding/' not in '/' + r):
        t = rc.strip_comments(rc.source(rel)[0])
        if 'UseCase<' not in t or not re.search(ROOT_SHOWN, t):
            continue
        pkg, imports = rl.file_ctx(t)
        shown.update(ctx.binding_layout(b, imports, pkg) for b in set(re.findall(r'\bUseCase\s*<\s*(\w+Binding)\s*>', t)))
    done = []
    for name in sorted(layouts):
        for n in layouts[name].root.walk():
            parts = [c for c in n.children if c.type == 'include' and c.id and c.include in shown]
            if len(parts) < 2:
                continue
            for c in parts:
                c.panel = True
            done.append('%s in %s' % (', '.join(c.include for c in parts), name))
    return done
