"""Rules for the res-gen.py generator on a window's bottom bar that a window includes from a layout of its own: its
tapped empty rows read their words."""
import res_common as rc
import res_layouts as rl
import res_place as rp

HOLDERS = ('android.widget.LinearLayout', 'android.widget.RelativeLayout')
KIND_WORDS = {'tv', 'iv', 'view', 'text', 'txt', 'icon', 'img', 'image'}


def named_views(layouts, bars):
    """A loose view of such a bar lies in the empty holder beside it whose name holds its own, less its kind, with the
    fewest other words (tv_call and iv_call in profile_call_bottom, tv_in_room in profile_in_room_bottom, view_divider1
    in rl_divider1), in a row: ProfilePresenter.kt:240-248,306-311,1009-1049 shows and hides the holders, whose text and
    icon it sets, and taps the holder (:1632), so the bar's loose views ran past the window and a tap on the call icon
    was none of the holder's. One the code shows itself stays beside it."""
    done = []
    for name in bars:
        for par in list(layouts[name].root.walk()):
            boxes = [b for b in par.children if b.id and not b.children and b.type in HOLDERS]
            for c in [c for c in par.children if c.id and not c.children and c not in boxes and not rp.shown(c)]:
                stem = [w for w in rc.words(c.id) if w not in KIND_WORDS]
                fit = lambda b: stem and any(rc.words(b.id)[i:i + len(stem)] == stem for i in range(len(rc.words(b.id))))
                best = sorted((len(rc.words(b.id)), b.id, b) for b in boxes if fit(b))[:2]
                if best and (len(best) == 1 or best[0][0] < best[1][0]):
                    par.children.remove(c)
                    best[0][2].children.append(c)
                    best[0][2].row = True
                    done.append('%s into %s in %s' % (c.id, best[0][1], name))
    return done


def bar_row_labels(layouts, ctx):
    """An empty row the code taps in a layout that a window includes as its bottom bar (include_user_profile_bottom, by
    its id profile_bottom_layout in ui_profile) holds its word from its name, less the words that the like rows beside
    it share (profile_send_massage_bottom: Send massage; profile_add_friend_bottom: Add friend), as tapped_labels gives
    a tapped row that holds nothing: ProfilePresenter.kt:1622-1640 taps these rows by id, in a file that names only a
    dialog's layout (dialog_new_style), so tapped_labels doesn't take them as this layout's, and they were blank
    strips. Such a bar lays its views in a row, as a bottom bar of buttons in the window's own layout does, so it keeps
    a button's height at the window's bottom, not a column of full-width strips over the card."""
    bars = sorted({n.include for lay in layouts.values() for n in lay.root.walk()
                   if n.type == 'include' and n.include in layouts and rp.is_bottom(ctx, n, 'holds')})
    done = named_views(layouts, bars)  # (first: a holder that holds its views reads their words)
    for name in bars:
        for par in list(layouts[name].root.walk()):
            rows = [c for c in par.children if c.id and not c.children and c.type in HOLDERS and rp.does('tap', c)
                    and not rp.does('image', c) and not rp.does('adds', c) and not rp.does('hosts', c)]
            for b in rows:
                label = rl.row_label(b.id, [c.id for c in rows])
                if not label:
                    continue
                t = rl.Node('android.widget.TextView')
                t.extra = [('android:text', label), ('android:layout_gravity', 'center_vertical'),
                           ('android:layout_centerVertical', 'true')]  # (a LinearLayout's, a RelativeLayout's)
                b.children = [t]
                done.append('%s labelled in %s' % (b.id, name))
            if rows and par is layouts[name].root:
                par.row = True  # (the bar's buttons side by side, as a bottom bar of buttons in the window's own layout)
    return done
