#!/usr/bin/env python3
"""Recomputes build/excludes.txt: compiles (mvn -o compile), adds every file with a compile error and, with
it, every file that imports its class, and repeats until the build is green.
Usage, from the project root:  python3 build/update-excludes.py [--from-scratch]
--from-scratch starts from the files that stay out for good (PERMANENT, see README); otherwise from the
current list, minus nothing (files that now compile are found with --from-scratch)."""
import re, subprocess, sys, os, shutil, collections

# first-commit files that stay out for good (README: decompiled R copies, obfuscated third-party fragments)
PERMANENT = [
    '001_com/src/main/java/beltetor/solo/score/R.java',
    '001_com/src/main/java/com/beltetor/paylibrary/R.java',
    '001_com/src/main/java/com/beltetor/uploader/library/R.java',
    '001_com/src/main/java/com/beltetor/whiteboardlib/R.java',
    '002_com/src/main/java/com/beltetor/solo/plugin/partner/R.2.java',
    '002_com/src/main/java/com/beltetor/solo/plugin/partner/R.3.java',
    '002_com/src/main/java/com/beltetor/solo/plugin/partner/R.4.java',
    '002_com/src/main/java/com/beltetor/solo/plugin/partner/R.5.java',
    '002_com/src/main/java/com/beltetor/solo/plugin/partner/R.6.java',
    '002_com/src/main/java/com/beltetor/solo/plugin/partner/R.java',
    '002_com/src/main/java/com/dd/shadow/layout/R.java',
    '002_com/src/main/java/com/zhy/view/flowlayout/R.java',
    '001_com/src/main/java/com/aliyun/vodplayer/core/QualityChooser.java',
    '001_com/src/main/java/com/aliyun/vodplayer/core/downloader/DownloadNetFlow.java',
    '001_com/src/main/java/com/netease/nimlib/avchat/a/a/a/c.java',
    '001_com/src/main/java/com/netease/nimlib/avchat/a/a/a/d.java',
    '001_com/src/main/java/com/tencent/open/a/a.java',
    '001_com/src/main/java/com/tencent/wxop/stat/a/e.java',
    '002_com/src/main/java/kotlin/jvm/internal/ag.java',
    '002_com/src/main/java/kotlin/jvm/internal/aj.java',
    '002_com/src/main/java/kotlin/jvm/internal/ak.java',
    '002_com/src/main/java/com/zhy/view/flowlayout/b.java',
]
root = os.getcwd(); excl, bdir = os.path.join(root, 'build', 'excludes.txt'), os.path.join(root, 'target')
if '--from-scratch' in sys.argv: open(excl, 'w').write('\n'.join(PERMANENT) + '\n')
pat = re.compile(r'^\[ERROR\] (?:file://)?' + re.escape(bdir) + r'/src/(\S+?\.(?:java|kt))[:\[]')
importers = collections.defaultdict(set)
for d in ['001_com/src/main/java', '002_com/src/main/java', 'stubs']:
    for dp, dn, fn in os.walk(d):
        for f in fn:
            if not f.endswith(('.java', '.kt')): continue
            p = os.path.join(dp, f)
            for imp in re.findall(r'^import\s+([\w.]+)', open(p, encoding='utf-8', errors='ignore').read(), re.M):
                importers[imp].add(p)
def fqn(p):
    rel = p
    for d in ['001_com/src/main/java/', '002_com/src/main/java/', 'stubs/']:
        if rel.startswith(d): rel = rel[len(d):]
    return rel.rsplit('.', 1)[0].split('.')[0].replace('/', '.')
for it in range(60):
    shutil.rmtree(os.path.join(bdir, 'classes'), ignore_errors=True)
    r = subprocess.run(['mvn', '-B', '-o', 'compile', f'-DbuildDir={bdir}', f'-Dexcludes.file={excl}'], cwd=root, capture_output=True, text=True)
    out = r.stdout + r.stderr
    open(f'{bdir}.log', 'w').write(out)
    bad = set()
    for line in out.splitlines():
        m = pat.match(line)
        if m: bad.add(m.group(1))
    cur = set(l.strip() for l in open(excl) if l.strip())
    allbad = set(bad)
    frontier = list(bad)
    while frontier:
        f = frontier.pop()
        for imp in importers.get(fqn(f), ()):
            if imp not in allbad and imp.replace('$', '?') not in cur:
                allbad.add(imp); frontier.append(imp)
    new = set(b.replace('$', '?') for b in allbad) - cur
    print(f'round {it}: failed={len(bad)} newly excluded={len(new)}', flush=True)
    if r.returncode == 0: break
    if not new: print('no new files but failing'); break
    open(excl, 'w').write('\n'.join(sorted(cur | new)) + '\n')
