#!/usr/bin/env python3
"""Writes src/main/res: every resource that the code names (R.<type>.<name> through any of the project's
R packages), every entry of the given R files (pinned to its given id by values/public.xml), and the
layouts that the binding classes and the code's view look-ups describe.
usage: res-gen.py [--aars DIR]   (DIR: the unpacked AARs, default target/aars/main; their R.txt files
       tell which resources the libraries already define)
Reruns replace the generated files; res/ holds nothing else.
"""
import argparse, collections, importlib, json, os, re, shutil, sys
sys.dont_write_bytecode = True
sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
import res_common as rc
import res_art as art
import res_values as rv
import res_files as rf
import res_classes as rcls
import res_layouts as rl
refs_mod = importlib.import_module('res-refs')

# aapt v1 insists on attr as the first type (0x7f01); the given R has anim there and attr at 0x7f04
UNPINNABLE = ('attr', 'anim')
VALID_FILE = re.compile(r'[a-z][a-z0-9_]*$')


def main():
    ap = argparse.ArgumentParser()
    ap.add_argument('--aars', default=os.path.join(rc.ROOT, 'target', 'aars', 'main'))
    ap.add_argument('--classes', default=os.path.join(rc.ROOT, 'target', 'classes'))
    ap.add_argument('--report', default=None)
    a = ap.parse_args()
    report = []
    refs = refs_mod.all_refs()
    given, given_st, dropped = rc.given_entries()
    lib = rc.lib_symbols(a.aars)
    if not lib:
        sys.exit('res-gen: no AAR R.txt under %s' % a.aars)
    lib_names = collections.defaultdict(set)
    for t, n in lib:
        lib_names[t].add(n)
    need = collections.defaultdict(set)
    for (t, n) in given:
        need[t].add(n)
    for r in refs:
        if r[1] != 'styleable':
            need[r[1]].add(r[2])

    # ---- layouts
    known_ids = need['id'] | lib_names['id']
    classes = rcls.Classes([a.classes], rcls.default_jars())
    ctx = rl.Ctx(classes, known_ids)
    ctx.given_st = given_st
    ctx.code_ids = {r[2] for r in refs if r[1] == 'id' and '/databinding/' not in r[3]}
    layouts = rl.parse_bindings(ctx)
    code, roots, kinds, unplaced = rl.analyze_code(refs, ctx, layouts)
    for name, ids in code.items():
        lay = rl.Layout(name)
        kind = kinds.get(name)
        if kind == 'arrayadapter':
            lay.root = rl.Node('android.widget.TextView')
        else:
            root_t = roots.get(name) or 'android.widget.LinearLayout'
            if kind == 'remote':
                root_t = 'android.widget.LinearLayout'
            lay.root = rl.Node(root_t)
            for rid in sorted(ids):
                t = ids[rid]
                if kind == 'remote' and t == rl.VIEW:
                    t = 'android.widget.FrameLayout'
                lay.root.children.append(rl.Node(t, rid))
        layouts[name] = lay
    for name in sorted(need['layout']):
        if name not in layouts:
            lay = rl.Layout(name)
            lay.root = rl.Node('android.widget.FrameLayout')
            layouts[name] = lay
    report.extend('page of a bare content view: ' + m for m in rl.fill_bare_pages(refs, layouts, ctx))
    report.extend('children taken by index: ' + m for m in rl.indexed_children(refs, layouts, ctx))
    report.extend('view in the part its id names: ' + m for m in rl.nest_named_parts(refs, layouts, ctx))
    report.extend('view in its state part\'s layout: ' + m for m in rl.nest_state_parts(layouts, ctx))
    report.extend('tapped row\'s text or icon in it: ' + m for m in rl.nest_row_texts(layouts, ctx))
    report.extend('header view in the window\'s title bar: ' + m for m in rl.nest_head_parts(layouts, ctx))
    report.extend('view in the shown part its stem names: ' + m for m in rl.nest_stem_parts(layouts, ctx))
    report.extend('view in the part the code takes a picture of: ' + m for m in rl.nest_snapshot_parts(layouts, ctx))
    report.extend('view in the part its method shows: ' + m for m in rl.nest_shown_result_parts(layouts, ctx))
    report.extend('tab container in a sideways scroller: ' + m for m in rl.scroll_added_tabs(layouts, ctx))
    report.extend('tapped views in the content the code hides: ' + m for m in rl.nest_hidden_content(layouts, ctx))
    report.extend('menu row labelled: ' + m for m in rl.label_menu_rows(layouts, ctx))
    report.extend('texts in the tapped info they name: ' + m for m in rl.nest_info_texts(layouts, ctx))
    report.extend('views in the holder a click branch names with them: ' + m for m in rl.nest_clicked_together(refs, layouts, ctx))
    report.extend('merge a LinearLayout lays across: ' + m for m in rl.across_merges(layouts, ctx))
    report.extend('view moved: ' + m for m in rl.nest_moved_views(refs, layouts, ctx))
    report.extend('view in its layout params\' parent: ' + m for m in rl.fit_layout_params(refs, layouts, ctx))
    report.extend('views in the parent their cast layout params name: ' + m for m in importlib.import_module('res_parents').cast_parents(refs, layouts, ctx))
    report.extend('common header added: ' + m for m in rl.add_headers(refs, layouts, ctx))
    report.extend('presenter page holds: ' + m for m in rl.presenter_pages(refs, layouts, ctx))
    report.extend('white text given the theme\'s text colour: ' + m for m in rl.dark_white_texts(layouts, ctx))
    report.extend('fragment tag: ' + m for m in rl.fragment_tags(refs, layouts, ctx))
    report.extend('hidden at start: ' + m for m in rl.hidden_at_start(refs, layouts, ctx))
    report.extend('label kept readable on its selector: ' + m for m in rf.labels_on_selectors(layouts, ctx))
    report.extend('hidden while its text is empty: ' + m for m in rl.hidden_while_empty(refs, layouts, ctx))
    report.extend('red dot gone at start: ' + m for m in rl.idle_red_dots(refs, layouts, ctx))
    report.extend('tabs in their scroller: ' + m for m in rl.tab_scrollers(layouts, ctx))
    report.extend('layout manager: ' + m for m in rl.layout_managers(refs, layouts, ctx))
    report.extend('layer references: ' + m for m in rl.layer_refs(layouts, ctx))
    report.extend('flipper pages: ' + m for m in rl.flipper_pages(refs, layouts, ctx))
    report.extend('smart tab views: ' + m for m in rl.smart_tab_views(refs, layouts, ctx))
    report.extend('page over the window\'s content: ' + m for m in rl.overlay_pages(refs, layouts, ctx))
    shaped = list(rl.shape_backgrounds(refs, layouts, ctx))
    report.extend('shape background: ' + m for m in shaped)
    report.extend('view in the container handed to its look-up: ' + m for m in rl.nest_param_lookups(refs, layouts, ctx))
    report.extend('view of a presenter in its screen\'s page: ' + m for m in rl.place_presenter_views(refs, layouts, ctx))
    report.extend('views searched in a container: ' + m for m in rl.fill_searched_containers(refs, layouts, ctx))
    report.extend('binding view placed: ' + m for m in rl.nest_binding_lookups(refs, layouts, ctx))
    report.extend('row of weighted views: ' + m for m in rl.weighted_rows(refs, layouts, ctx))
    report.extend('tapped choice holds the views named for it, labelled: ' + m for m in importlib.import_module('res_labels').named_choices(layouts, ctx))
    report.extend('tapped included row labelled: ' + m for m in importlib.import_module('res_labels').tapped_include_labels(layouts, ctx))
    report.extend('tapped row or button labelled: ' + m for m in rl.tapped_labels(layouts, ctx))
    report.extend('tapped row of images labelled: ' + m for m in rl.image_row_labels(layouts, ctx))
    report.extend('word over its tapped image: ' + m for m in rl.words_over_images(layouts, ctx))
    report.extend('tapped row of a bottom bar labelled: ' + m for m in importlib.import_module('res_bottombar').bar_row_labels(layouts, ctx))
    report.extend('seat container over the scroll band: ' + m for m in importlib.import_module('res_seats').seats_over_scroll(layouts, ctx))
    report.extend('seat button no seat code looks up gone: ' + m for m in importlib.import_module('res_seats').idle_seat_buttons(layouts, ctx))
    report.extend('seat text no seat code fills or shows gone: ' + m for m in importlib.import_module('res_seats').idle_seat_texts(layouts, ctx))
    report.extend('seat text the seat code shows and hides gone: ' + m for m in importlib.import_module('res_seats').switched_seat_texts(layouts, ctx))
    report.extend('row text formatted for it wraps beside its views: ' + m for m in importlib.import_module('res_seats').formatted_line_texts(layouts, ctx))
    report.extend('stub as wide as the bars inflated into it: ' + m for m in importlib.import_module('res_shown').stub_bar_widths(layouts, ctx))
    report.extend('root the code shows while it plays gone at start: ' + m for m in importlib.import_module('res_shown').roots_shown_while_playing(layouts, ctx))
    report.extend('view the code shows where it hides its container beside it: ' + m for m in importlib.import_module('res_shown').shown_out_of_hidden(layouts, ctx))
    report.extend('input panel under the field it types into: ' + m for m in importlib.import_module('res_shown').input_panels(layouts, ctx))
    report.extend('panels their use cases switch over one another: ' + m for m in importlib.import_module('res_room').switched_panels(layouts, ctx))
    report.extend('views in the parts their view switches, in rows: ' + m for m in importlib.import_module('res_ids').switched_parts(layouts, ctx))
    report.extend('user\'s views in the tapped row that opens their page: ' + m for m in importlib.import_module('res_rows').own_info_rows(layouts, ctx))
    report.extend(importlib.import_module('res_appbar').collapsing_bars(layouts, ctx))  # (and counts sharing their row)
    report.extend('tapped movie holder shows a placeholder and its word: ' + m for m in importlib.import_module('res_room2').unplayed_gift_holders(layouts, ctx))
    report.extend('text copy over its text: ' + m for m in importlib.import_module('res_seats').copied_texts(layouts, ctx))
    # included layouts that nothing else defines
    for lay in list(layouts.values()):
        for n in lay.root.walk():
            if n.type == 'include' and n.include not in layouts:
                l2 = rl.Layout(n.include)
                l2.root = rl.Node('android.widget.FrameLayout')
                layouts[n.include] = l2
                report.append('include target without binding or code: %s' % n.include)
    # include cycles
    def includes(name, seen):
        for n in layouts[name].root.walk():
            if n.type == 'include':
                if n.include in seen:
                    return n
                r = includes(n.include, seen | {n.include})
                if r:
                    return r
        return None
    for name in sorted(layouts):
        while True:
            bad = includes(name, {name})
            if not bad:
                break
            for n in layouts[name].root.walk():
                if bad in n.children:
                    n.children.remove(bad)
            report.append('include cycle cut in %s' % name)
    rl.inline_tagged(layouts)
    report.extend('view cycle cut: ' + c for c in rl.cut_view_cycles(layouts, ctx))
    report.extend('children in the order the code tells: ' + m for m in rl.order_children(layouts, ctx))
    report.extend('numbered views in a row: ' + m for m in rl.number_rows(layouts, ctx))  # (after the order: at the first one's place)
    # view stubs: the layout named like the stub, else the one that holds the views code looks up once
    # the stub inflates, else an empty one
    all_layout_names = set(layouts)
    after = rl.stub_lookups()
    def stub_layout(node):
        sid = node.id or ''
        k = rl.snake(sid)
        k = re.sub(r'^(view_?stub|vs|stub)_', '', k)
        k = re.sub(r'_(view_?stub|vs|stub)$', '', k)
        inflated = None
        for c in (k, re.sub(r'_(\w)', lambda m: m.group(1).upper(), k)):
            if c in known_ids and rl.snake(c) != rl.snake(sid):
                inflated = c
        for c in (sid, 'stub_' + k, k, 'layout_' + k, 'item_' + k, 'widget_' + k, 'view_' + k):
            if c in all_layout_names:
                return c, inflated
        c = sorted((n for n in all_layout_names if n.endswith('_' + k)), key=len)
        if c:
            return c[0], inflated
        # stub_seat_relation: view_seat_relation_image, the view layout named by the stub's words and one more
        c = sorted((n for n in all_layout_names if n.startswith('view_' + k + '_') and n.count('_') == k.count('_') + 2), key=len)
        if c:
            return c[0], inflated
        ws = k.split('_')
        for n in range(len(ws) - 1, 1, -1):
            # stub_chat_room_seat_magic_animation: the stub layout named by the id's leading words whose
            # root is the view the stub's id names
            c = 'stub_' + '_'.join(ws[:n])
            if c in all_layout_names and layouts[c].root.id == k:
                return c, inflated
        # stub_chat_room_expression_operation: the smallest other layout that holds the views code looks up
        # once the stub inflates (they are there, so no inflatedId)
        held = sorted((len(l.ids()), n) for n, l in layouts.items() if after.get(sid) and after[sid] <= l.ids()
                      and not any(x.id == sid for x in l.root.walk()))
        if held:
            return held[0][1], None
        return 'view_stub_empty', inflated
    stub_targets = set()
    for lay in layouts.values():
        for n in lay.root.walk():
            if n.type == 'android.view.ViewStub':
                stub_targets.add(stub_layout(n)[0])
    if 'view_stub_empty' in stub_targets and 'view_stub_empty' not in layouts:
        l2 = rl.Layout('view_stub_empty')
        l2.root = rl.Node('android.widget.FrameLayout')
        layouts['view_stub_empty'] = l2
    layout_ids = set()
    for lay in layouts.values():
        for n in lay.root.walk():
            if n.id:
                layout_ids.add(n.id)
            if n.type == 'android.view.ViewStub':
                inf = stub_layout(n)[1]
                if inf:
                    layout_ids.add(inf)
    need['layout'] |= set(layouts)

    # ---- other file-based resources that need extra names
    menus = rf.menu_items(refs)
    for items in menus.values():
        need['id'] |= set(items)
    need['id'] |= layout_ids
    need['mipmap'] |= {'ic_launcher', 'ic_launcher_round'}
    need['drawable'] |= rf.dynamic_drawables()

    # ---- drop what the libraries define (layouts: ours win, as in the app)
    own = {}
    for t, names in need.items():
        keep = set(names)
        if t not in ('layout',):
            keep -= lib_names.get(t, set())
        own[t] = keep
    own['string'].add('app_name')
    own['style'] = set(need['style']) - (lib_names['style'] - {'AppTheme'})

    # ---- wipe and write
    res = rc.RES
    if os.path.isdir(res):
        shutil.rmtree(res)
    os.makedirs(res)
    aliases = collections.defaultdict(dict)  # type -> {alias name: file name}
    def file_name(t, n):
        if VALID_FILE.match(n):
            return n
        f = rl.snake(n).strip('_')
        f = re.sub(r'[^a-z0-9_]', '_', f)
        if not f or not f[0].isalpha():
            f = 'r_' + f
        if f in own.get(t, ()) or f in lib_names.get(t, ()):
            f = f + '_file'
        aliases[t][n] = f
        return f

    # strings, plurals
    fmt = rv.format_arg_counts(refs)
    fmt.update(importlib.import_module('res_labels').tab_titles(refs, fmt))  # (tabs' titles read apart)
    strings = own['string']
    body = rv.strings_xml(strings - {'app_name'}, fmt)
    rv.write(os.path.join(res, 'values', 'strings.xml'), '  <string name="app_name">Voice Chat</string>\n' + body)
    if own['plurals']:
        rv.write(os.path.join(res, 'values', 'plurals.xml'), rv.plurals_xml(own['plurals'], fmt))
    # arrays
    kinds_a = rv.array_kinds(refs)
    typed_colors = set()
    if any(k[0] == 'typed' for k in kinds_a.values()):
        typed_colors = {'array_item_1', 'array_item_2', 'array_item_3'}
    if own['array']:
        rv.write(os.path.join(res, 'values', 'arrays.xml'), rv.arrays_xml(own['array'], kinds_a))
    # colors
    sel_colors = {n for n in own['color'] if rv.is_selector_name(n)}
    rv.write(os.path.join(res, 'values', 'colors.xml'), rv.colors_xml((own['color'] - sel_colors) | typed_colors))
    for n in sorted(sel_colors):
        rf.write_text(os.path.join(res, 'color', file_name('color', n) + '.xml'), rv.color_selector(n))
    # dimens
    known_d = rv.obfuscated_dimens(given, own['dimen'], dropped)
    rv.write(os.path.join(res, 'values', 'dimens.xml'), rv.dimens_xml(own['dimen'], known_d))
    if own['integer']:
        rv.write(os.path.join(res, 'values', 'integers.xml'), rv.integers_xml(own['integer']))
    if own['bool']:
        rv.write(os.path.join(res, 'values', 'bools.xml'), rv.bools_xml(own['bool']))
    rv.write(os.path.join(res, 'values', 'ids.xml'), rv.ids_xml(own['id']))
    # attrs + styleables
    arrays_st, members, formats = rv.styleables_from_code(refs, given_st)
    styleables = {}
    lib_extra_attrs = set()
    for st in arrays_st:
        if st in lib_names['styleable']:
            extra = members.get(st, set()) - {x[len(st) + 1:] for x in lib_names['styleable'] if x.startswith(st + '_')}
            if extra:
                report.append('library styleable %s: code also reads %s' % (st, sorted(extra)))
            for at in given_st.get(st, (None, {}))[1]:
                if not at.startswith('android_') and at not in lib_names['attr']:
                    lib_extra_attrs.add(at)
            continue
        attrs = set(members.get(st, set()))
        if st in given_st:
            attrs |= set(given_st[st][1])
        styleables[st] = attrs
    extra_attrs = {a: None for a in lib_extra_attrs}
    for n in own['attr']:
        extra_attrs[n] = 'reference' if n.endswith('Style') else None
    lib_attrs = lib_names['attr']
    body, own_attrs = rv.attrs_xml(styleables, formats, lib_attrs, extra_attrs)
    rv.write(os.path.join(res, 'values', 'attrs.xml'), body)
    own['attr'] = own_attrs
    # styles
    skinds = rv.style_kinds(refs)
    anims = own['anim'] | lib_names['anim']
    body = '  <style name="AppTheme" parent="Theme.AppCompat.Light.NoActionBar"/>\n'
    body += rv.styles_xml(own['style'] - {'AppTheme'}, skinds, anims, set())
    rv.write(os.path.join(res, 'values', 'styles.xml'), body)
    own['style'].add('AppTheme')

    # drawables, mipmaps, anims, animators, raw, xml, menu, transition
    rf.write_drawables(res, own['drawable'], refs, file_name)
    if shaped:  # the background of the views whose background code takes as a GradientDrawable
        rf.write_text(os.path.join(res, 'drawable', rl.SHAPE_BG + '.xml'),
                      rf.XML + rf.shape(art.drawable_rgba(rl.SHAPE_BG), ''))
    rf.write_mipmaps(res, own['mipmap'], file_name)
    rf.write_anims(res, own['anim'], refs, file_name)
    rf.write_animators(res, own['animator'], file_name)
    rf.write_raw(res, own['raw'], file_name)
    rf.write_svga(os.path.join(os.path.dirname(res), 'assets'))
    rf.write_xml(res, own['xml'], file_name)
    rf.write_menus(res, own['menu'], menus, file_name)
    rf.write_transitions(res, own['transition'], file_name)
    rf.write_fonts(res, own.get('font', set()), file_name)

    # layouts
    dropped_children = 0
    pages2 = rl.pager2_pages(refs, layouts, ctx)
    adapter_rows = rl.adapter_rows(refs, layouts)  # (rows of a list, whatever their names)
    report.append('ViewPager2 pages (match_parent): ' + ' '.join(sorted(pages2)))
    included = {n.include for l in layouts.values() for n in l.root.walk() if n.type == 'include'}
    section_rows = rl.section_rows(refs, layouts)
    dialogs = rl.dialog_layouts(ctx)
    ctx.layouts = layouts  # (which layouts hold a view the code gives a text: res_layouts.given_text)
    tapped = {n.include for l in layouts.values() for n in l.root.walk()
              if n.type == 'include' and importlib.import_module('res_place').does('tap', n)}
    for name in sorted(layouts):
        lay = layouts[name]
        item = re.match(r'(item|adapter|cell|view|widget|header|footer|layout_item|include|custom|common_header)', name) or (
            name in included and importlib.import_module('res_place').is_bar_layout(name)) or (  # a part included as a bar
            name in section_rows) or name in adapter_rows
        lay.dialog, lay.tapped = name in dialogs, name in tapped
        txt = rl.render(ctx, lay, stub_layout, 'wrap_content' if item and name not in pages2 and not getattr(lay, 'page', False) else 'match_parent')
        dropped_children += getattr(lay, 'dropped', 0)
        if getattr(lay, 'dropped', 0):
            report.append('layout %s: root %s holds no children; %d views left out' % (name, lay.root.type, lay.dropped))
        rf.write_text(os.path.join(res, 'layout', file_name('layout', name) + '.xml'), txt)
    importlib.import_module('res_place').write_art(res)  # the drawables the layouts' images got

    # aliases for names that can't be file names
    if aliases:
        body = ''
        for t in sorted(aliases):
            for n, f in sorted(aliases[t].items()):
                body += '  <item type="%s" name="%s">@%s/%s</item>\n' % (t, n, t, f)
        rv.write(os.path.join(res, 'values', 'aliases.xml'), body)

    # public.xml: every given entry that is defined (by us or a library)
    pins = []
    defined = {t: set(v) | lib_names.get(t, set()) for t, v in own.items()}
    defined['style'] = own['style'] | lib_names['style']
    style_real = rf.lib_style_names(a.aars)
    attr_pins = {}
    for st, (ids, idx) in given_st.items():
        for at, i in idx.items():
            if not at.startswith('android_') and ids and i < len(ids):
                attr_pins.setdefault(at, ids[i])
    allpins = dict(given)
    for at, v in attr_pins.items():
        allpins.setdefault(('attr', at), v)
    used_ids = {}
    unpinned = collections.Counter()
    for (t, n), v in sorted(allpins.items(), key=lambda x: x[1]):
        if t in UNPINNABLE:
            unpinned[t] += 1
            continue
        if t not in defined or n not in defined[t]:
            report.append('given %s/%s 0x%08x not defined: not pinned' % (t, n, v))
            continue
        if v in used_ids:
            report.append('given %s/%s 0x%08x: id taken by %s' % (t, n, v, used_ids[v]))
            continue
        used_ids[v] = (t, n)
        real = n
        if t == 'style' and n not in own['style']:
            real = style_real.get(n, n)
        pins.append((t, real, v))
    for t, n, v in dropped:
        report.append('given alias %s/%s 0x%08x shares its id with another given name: not pinned' % (t, n, v))
    for t, k in sorted(unpinned.items()):
        report.append('given %s ids not pinned (aapt v1 puts attr first, at type 0x01, where the given ids have anim): %d' % (t, k))
    rv.write(os.path.join(res, 'values', 'public.xml'), rv.public_xml(pins))

    counts = collections.Counter()
    for d, _, fs in os.walk(res):
        counts[os.path.basename(d)] += len(fs)
    print('res-gen: %d layouts, %d pins, %d unplaced ids, %d views dropped; files per dir: %s' % (
        len(layouts), len(pins), len(unplaced), dropped_children, dict(sorted(counts.items()))))
    unplaced -= layout_ids | need['id'] & {i for items in menus.values() for i in items}
    report.append('ids looked up by code but in no layout: %s' % ' '.join(sorted(unplaced)))
    if a.report:
        with open(a.report, 'w') as fh:
            fh.write('\n'.join(report) + '\n')


if __name__ == '__main__':
    main()
