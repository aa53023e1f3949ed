"""Rules for the res-gen.py generator on a window's bottom bar that a window includes from a layout of its own: its
tapped empty rows read their words."""
import res_layouts as rl
import res_place as rp

HOLDERS = ('android.widget.LinearLayout', 'android.widget.RelativeLayout')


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
    done = []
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
