#!/usr/bin/env python3
"""Rewrites an unpacked AAR's res/ values in the forms that Debian's aapt (API 29) reads: <macro> references replaced
by their values, <id name> as <item type="id">, android: attributes redeclared with a format taken as references,
items of framework attributes newer than API 29 (android:lStar and the like) dropped, and so are folders for API 30 and up."""
import re
import shutil
import sys
from pathlib import Path

NEWER = ('lStar', 'dialogCornerRadius', 'fontVariationSettings', 'ttcIndex', 'fontProviderSystemFontFamily')

res = Path(sys.argv[1])
for d in list(res.iterdir()):
    v = re.search(r'-v(\d+)$', d.name)
    if v and int(v.group(1)) > 29:
        shutil.rmtree(d)
files = list(res.glob('values*/*.xml'))
macros = {}
for f in files:
    for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', f.read_text('utf-8')):
        macros[name] = value.strip()
for f in files:
    text = original = f.read_text('utf-8')
    text = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', text)
    for _ in range(3):
        text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), '@null'), text)
    text = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item name="\1" type="id"/>', text)
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', text)
    text = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"\s*/>', r'<attr name="\1"/>', text)
    for attr in NEWER:
        text = re.sub(r'\s*<item name="android:%s">[^<]*</item>' % attr, '', text)
        text = re.sub(r'\s*<attr name="android:%s"\s*/>' % attr, '', text)
    if text != original:
        f.write_text(text, 'utf-8')
for f in res.glob('*/*.xml'):
    text = f.read_text('utf-8', errors='replace')
    new = re.sub(r'\s+android:(%s)="[^"]*"' % '|'.join(NEWER), '', text)
    new = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), '@null'), new)
    if not f.parent.name.startswith('values'):
        new = new.replace('"@id/', '"@+id/')
    if new != text:
        f.write_text(new, 'utf-8')
