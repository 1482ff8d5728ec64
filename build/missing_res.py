#!/usr/bin/env python3
"""Lists R.<type>.<name> references in the given source folders that the current resources don't define.
Usage (from /work/main): python3 build/missing_res.py FOLDER... ; reads R from a fresh aapt run into /tmp/missing_res_gen."""
import os, re, subprocess, sys
gen = '/tmp/missing_res_gen'
subprocess.run(['bash', 'build/android.sh'], env=dict(os.environ, ONLY_R='1', GEN=gen, RES_APK=gen + '.ap_'),
               check=True, stdout=subprocess.DEVNULL)
r = open(os.path.join(gen, 'com/solvitia/jxlxandroid/R.java'), encoding='utf-8').read()
have = set()
for m in re.finditer(r'public static final class (\w+) \{(.*?)\n    \}', r, re.S):
    for n in re.findall(r'public static final int(?:\[\])? (\w+)\s*=', m.group(2)):
        have.add((m.group(1), n))
missing = {}
for folder in sys.argv[1:]:
    for d, _, fs in os.walk(folder):
        for f in fs:
            if f.endswith(('.java', '.kt')):
                t = open(os.path.join(d, f), encoding='utf-8', errors='replace').read()
                for m in re.finditer(r'\bR2?\.(\w+)\.(\w+)', t):
                    k = (m.group(1), m.group(2))
                    if k not in have and m.group(1) != 'styleable':
                        missing.setdefault(k, set()).add(os.path.join(d, f))
for (t, n), fs in sorted(missing.items()):
    print(t, n, ' '.join(sorted(os.path.basename(x) for x in fs))[:150])
