#!/usr/bin/env python3
"""Drafts a layout XML with just the views that the code looks up or binds.
Usage: gen_layout.py LAYOUT_NAME  (run from /work/main; prints the XML)
Looks at every Java/Kotlin file that uses R.layout.NAME: its _ViewBinding (ids and types), findViewById casts,
view-holder calls (setText/getView/... with R.id.x) and @BindView fields; nesting is not known, so the views are
siblings in one vertical LinearLayout (lists, pagers and containers share the free height)."""
import os, re, sys
name = sys.argv[1]
root = 'src/main/java'
users = []
for d, _, fs in os.walk(root):
    for f in fs:
        if f.endswith(('.java', '.kt')):
            p = os.path.join(d, f)
            t = open(p, encoding='utf-8', errors='replace').read()
            if re.search(r'\bR2?\.layout\.%s\b' % name, t):
                users.append((p, t))
ids = {}  # id -> type
order = []
ANDROID = {'TextView', 'ImageView', 'Button', 'EditText', 'View', 'LinearLayout', 'RelativeLayout', 'FrameLayout',
           'ImageButton', 'ScrollView', 'ListView', 'GridView', 'CheckBox', 'RadioButton', 'RadioGroup', 'ProgressBar',
           'SeekBar', 'Switch', 'WebView', 'HorizontalScrollView', 'Space', 'ViewGroup', 'TableLayout', 'VideoView',
           'SurfaceView', 'TextureView', 'ViewFlipper', 'Spinner', 'AutoCompleteTextView', 'CheckedTextView'}
def add(i, typ):
    if i not in ids:
        order.append(i); ids[i] = typ
    elif ids[i] in ('View', None) and typ:
        ids[i] = typ
for p, t in users:
    imports = dict((m.group(2), m.group(1) + m.group(2)) for m in re.finditer(r'^import ([\w.]+\.)(\w+);?$', t, re.M))
    cls = os.path.basename(p).rsplit('.', 1)[0]
    texts = [(t, imports)]
    vb = os.path.join(os.path.dirname(p), cls + '_ViewBinding.java')
    if os.path.exists(vb):
        vt = open(vb, encoding='utf-8').read()
        texts.insert(0, (vt, dict((m.group(2), m.group(1) + m.group(2)) for m in re.finditer(r'^import ([\w.]+\.)(\w+);$', vt, re.M))))
    for tx, imps in texts:
        for m in re.finditer(r'R2?\.id\.(\w+)\s*,\s*"[^"]*"\s*,\s*([\w.]+)\.class', tx):
            typ = m.group(2); add(m.group(1), imps.get(typ, typ))
        for m in re.finditer(r'\(\s*([\w.]+)\s*\)\s*(?:\w+\.)*findViewById\(\s*(?:[\w.]*\.)?R2?\.id\.(\w+)', tx):
            typ = m.group(1); add(m.group(2), imps.get(typ, typ))
        for m in re.finditer(r'([\w.<>]+)\s+\w+\s*=\s*(?:\w+\.)*findViewById\(\s*(?:[\w.]*\.)?R2?\.id\.(\w+)', tx):
            typ = m.group(1); add(m.group(2), imps.get(typ, typ) if typ not in ('final', 'val', 'var') else None)
        for m in re.finditer(r'findViewById<([\w.]+)>\(\s*(?:[\w.]*\.)?R2?\.id\.(\w+)', tx):
            add(m.group(2), imps.get(m.group(1), m.group(1)))
        for m in re.finditer(r'@BindView\(\s*(?:[\w.]*\.)?R2?\.id\.(\w+)\s*\)\s*(?:public\s+|protected\s+|private\s+)?([\w.]+)', tx):
            add(m.group(1), imps.get(m.group(2), m.group(2)))
        for m in re.finditer(r'\.(setText|setTextColor|setImageResource|setImageDrawable|setGone|setVisible|setChecked|getView|addOnClickListener|setOnClickListener|setBackgroundRes|setBackgroundColor)\(\s*(?:[\w.]*\.)?R2?\.id\.(\w+)', tx):
            guess = {'setText': 'TextView', 'setTextColor': 'TextView', 'setImageResource': 'ImageView', 'setImageDrawable': 'ImageView', 'setChecked': 'CheckBox'}.get(m.group(1))
            add(m.group(2), guess)
        for m in re.finditer(r'(?:[\w.]*\.)?R2?\.id\.(\w+)', tx):
            add(m.group(1), None)
PREFIX = [('iftv_', 'cn.solvitia.base.commons.widget.IconFontTextView'), ('tv_', 'TextView'), ('iv_', 'ImageView'),
          ('img_', 'ImageView'), ('btn_', 'Button'), ('et_', 'EditText'), ('cb_', 'CheckBox'), ('rv_', 'androidx.recyclerview.widget.RecyclerView'),
          ('rlv_', 'androidx.recyclerview.widget.RecyclerView'), ('recycler', 'androidx.recyclerview.widget.RecyclerView'),
          ('fl_', 'FrameLayout'), ('ll_', 'LinearLayout'), ('rl_', 'RelativeLayout'), ('cl_', 'androidx.constraintlayout.widget.ConstraintLayout'),
          ('vp_', 'androidx.viewpager.widget.ViewPager'), ('sv_', 'ScrollView'), ('wv_', 'WebView'), ('pb_', 'ProgressBar')]
def tag(typ, ident=''):
    if not typ or typ in ('View', 'final'):
        for pre, t in PREFIX:
            if ident.startswith(pre):
                return t
        if ident.endswith('container'):
            return 'FrameLayout'
        return 'View'
    short = typ.split('.')[-1].split('<')[0]
    if short in ANDROID:
        return short
    if '.' not in typ:
        return 'View'
    return typ.split('<')[0]
GROW = ('RecyclerView', 'ViewPager', 'ViewPager2', 'ListView', 'GridView', 'WebView', 'FrameLayout', 'ScrollView',
        'NestedScrollView', 'SwipeRefreshLayout', 'SmartRefreshLayout', 'PtrClassicFrameLayout', 'XXTRecyclerView',
        'MaxHeightRecyclerView', 'ParallaxViewPager', 'PhotoViewPager', 'VerticalRecyclerView')
out = ['<?xml version="1.0" encoding="utf-8"?>',
       '<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android"',
       '    android:layout_width="match_parent"',
       '    android:layout_height="%s"' % ('wrap_content' if name.startswith(('item_', 'view_', 'widget_', 'dialog_', 'layout_item')) else 'match_parent'),
       '    android:orientation="vertical">']
for i in order:
    tg = tag(ids[i], i); short = tg.split('.')[-1]
    grow = short in GROW
    out.append('')
    out.append('    <%s' % tg)
    out.append('        android:id="@+id/%s"' % i)
    out.append('        android:layout_width="match_parent"')
    if grow:
        out.append('        android:layout_height="0dp"')
        out.append('        android:layout_weight="1"')
    else:
        out.append('        android:layout_height="wrap_content"')
    if short in ('TextView', 'Button', 'EditText', 'CheckBox', 'IconFontTextView', 'AlwaysMarqueeTextView'):
        out.append('        android:textColor="#FF333333"')
    out[-1] += ' />'
out.append('</LinearLayout>')
print('\n'.join(out))
