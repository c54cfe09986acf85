#!/usr/bin/env python3
"""Developer tool: compile the whole tree at once and count the errors per part, or find the files that compile.

  build/compile-set.py errors        every source file of src/main/java (R copies and A.N pieces aside) in one
                                     javac run; prints the errors per part (../shared/notes/data/parts.py rules)
                                     and writes them all to target/all-errors.txt
  build/compile-set.py fixpoint      leaves out each file with an error and compiles again until none is left;
                                     rewrites the pom's out-of-build list with the files left out
  build/compile-set.py fixpoint --dry  the same, writing the list to target/out-of-build.txt only
  build/compile-set.py manifest      after `mvn compile`: declares every compiled activity, service and receiver
                                     of the tree and stubs/ in src/main/AndroidManifest.xml (between its markers)

Run `mvn -q generate-sources` first (it unpacks the AARs and writes R with aapt).
"""
import os, re, subprocess, sys, collections

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, 'src/main/java')
TARGET = os.path.join(ROOT, 'target')
POM = os.path.join(ROOT, 'pom.xml')
MARK = '<!-- OUT-OF-BUILD LIST'
PARTS = [
    ('P01 base-core', ['com/zalvania/base/', 'com/dorbelia/mzcommon/']),
    ('P02 base-ui', ['com/zalvania/base/view/', 'com/zalvania/base/widget/', 'src/com/', 'com/chad/', 'com/bigkoo/',
                     'com/lzy/', 'com/google/', 'rx/']),
    ('P03 mobile-core', ['com/dorbelia/mobile/', 'com/dorbelia/mobile/activity/comn/', 'com/dorbelia/mobile/activity/zxing/',
                         'com/dorbelia/mobile/activity/SimpleRecycleListActivity', 'com/dorbelia/mobile/activity/SimpleRefresh',
                         'com/dorbelia/mobile/activity/Base', 'com/dorbelia/mobile/adapter/comm/',
                         'com/dorbelia/mobile/adapter/pic/', 'com/dorbelia/mobile/fragment/pic/',
                         'com/dorbelia/mobile/activity/product/']),
    ('P04 mobile-model', ['com/dorbelia/mobile/bean/', 'com/dorbelia/mobile/params/', 'com/dorbelia/mobile/dict/',
                          'com/dorbelia/mobile/productcache/']),
    ('P05 mobile-bill', ['com/dorbelia/mobile/bill/', 'com/dorbelia/mobile/billing/', 'com/dorbelia/mobile/orderdetail/']),
    ('P06 mobile-sales-orders', ['com/dorbelia/mobile/activity/sales/', 'com/dorbelia/mobile/activity/delivery/',
                                 'com/dorbelia/mobile/adapter/sales/', 'com/dorbelia/mobile/activity/order/',
                                 'com/dorbelia/mobile/activity/orderColumn/', 'com/dorbelia/mobile/order/',
                                 'com/dorbelia/mobile/activity/refund/', 'com/dorbelia/mobile/adapter/refund/',
                                 'com/dorbelia/mobile/refund/', 'com/dorbelia/mobile/delivery/',
                                 'com/dorbelia/mobile/adapter/totalInfo/', 'com/dorbelia/mobile/activity/requisition/',
                                 'com/dorbelia/mobile/adapter/requisition/', 'com/dorbelia/mobile/transfer/',
                                 'com/dorbelia/mobile/bill/newbill/']),
    ('P07 mobile-line-entry', ['com/dorbelia/mobile/activity/orderProduct/', 'com/dorbelia/mobile/activity/orderYards/',
                               'com/dorbelia/mobile/activity/shoes/', 'com/dorbelia/mobile/activity/traditional/',
                               'com/dorbelia/mobile/orderProduct/', 'com/dorbelia/mobile/yard/',
                               'com/dorbelia/mobile/adapter/orderProduct/', 'com/dorbelia/mobile/product/']),
    ('P08 mobile-reports', ['com/dorbelia/mobile/activity/data/', 'com/dorbelia/mobile/report/',
                            'com/dorbelia/mobile/adapter/data/', 'com/dorbelia/mobile/fragment/data/']),
    ('P09 mobile-me-settings', ['com/dorbelia/mobile/activity/me/', 'com/dorbelia/mobile/fragment/me/',
                                'com/dorbelia/mobile/adapter/me/', 'com/dorbelia/mobile/activity/notify/',
                                'com/dorbelia/mobile/notice/', 'com/dorbelia/mobile/activity/email/',
                                'com/dorbelia/mobile/adapter/email/', 'com/dorbelia/mobile/activity/reg/',
                                'com/dorbelia/mobile/activity/cloudShop/']),
    ('P10 mobile-modules', ['com/dorbelia/mobile/module/', 'com/dorbelia/mobile/aftersale/']),
    ('P11 mobile-stock-wms', ['com/dorbelia/mobile/activity/stock/', 'com/dorbelia/mobile/wms/',
                              'com/dorbelia/mobile/adapter/stock/', 'com/dorbelia/mobile/fragment/stock/',
                              'com/dorbelia/mobile/sn/', 'com/dorbelia/mobile/activity/warehouse/',
                              'com/dorbelia/mobile/adapter/warehouse/', 'com/dorbelia/mobile/stock/',
                              'com/dorbelia/mobile/process/', 'com/dorbelia/mobile/prod/']),
    ('P12 mobile-print', ['com/dorbelia/mobile/activity/print/', 'com/dorbelia/mobile/adapter/printlabel/',
                          'com/dorbelia/mobile/utility/print/', 'com/dorbelia/mobile/utility/label/', 'thermal/',
                          'com/fendario/', 'com/example/', 'com/mz/']),
    ('P13 mobile-crm-finance', ['com/dorbelia/mobile/activity/client/', 'com/dorbelia/mobile/activity/customer/',
                                'com/dorbelia/mobile/activity/fee/', 'com/dorbelia/mobile/activity/pay/',
                                'com/dorbelia/mobile/payreceive/', 'com/dorbelia/mobile/deal/',
                                'com/dorbelia/mobile/client_supplier/', 'com/dorbelia/mobile/adapter/client/',
                                'com/dorbelia/mobile/adapter/fee/', 'com/dorbelia/mobile/adapter/pay/',
                                'com/dorbelia/mobile/fragment/client/', 'com/dorbelia/mobile/fragment/fee/',
                                'com/dorbelia/mobile/fragment/address/', 'com/dorbelia/mobile/controller/']),
    ('P14 pad-core-bill', ['com/dorbelia/pad/', 'com/dorbelia/padcommon/', 'com/dorbelia/pad/module/bill/',
                           'com/dorbelia/pad/module/base/', 'com/dorbelia/pad/widget/']),
    ('P15 pad-common-crm-sales', ['com/dorbelia/pad/module/common/', 'com/dorbelia/pad/module/customer/',
                                  'com/dorbelia/pad/module/sales/', 'com/dorbelia/pad/module/purchase/',
                                  'com/dorbelia/pad/client/', 'com/dorbelia/pad/logistics/']),
    ('P16 pad-product-stock-user', ['com/dorbelia/pad/module/product/', 'com/dorbelia/pad/module/stock/',
                                    'com/dorbelia/pad/module/user/', 'com/dorbelia/pad/matrix/', 'com/dorbelia/pad/module/']),
    ('P17 biz-product', ['com/dorbelia/biz/']),
    ('P18 login-logistics-pay', ['com/dorbelia/biz_login/', 'com/zalvania/biz_login/', 'app/', 'login/', 'server/',
                                 'com/zalvania/logistics/', 'com/zalvania/pay/']),
]
PREFIXES = sorted(((p, part) for part, ps in PARTS for p in ps), key=lambda x: -len(x[0]))


def part_of(rel):
    for p, part in PREFIXES:
        if rel.startswith(p):
            return part
    return 'other'


def sources():
    out = []
    for d, _, fs in os.walk(SRC):
        for f in fs:
            if not f.endswith('.java') or re.match(r'R(\$\w+)?(\.\d+)?\.java$', f) or re.search(r'\.\d+\.java$', f):
                continue
            out.append(os.path.relpath(os.path.join(d, f), SRC))
    return sorted(out)


def classpath():
    cpfile = os.path.join(TARGET, 'cp.txt')
    if not os.path.exists(cpfile):
        subprocess.run(['mvn', '-q', '-B', 'dependency:build-classpath', '-Dmdep.outputFile=' + cpfile], cwd=ROOT, check=True)
    rdir = os.path.join(TARGET, 'r-classes')
    if not os.path.isdir(rdir):   # R classes compiled once: they are large and do not change between rounds
        os.makedirs(rdir)
        rs = [os.path.join(d, f) for d, _, fs in os.walk(os.path.join(TARGET, 'generated-sources/aapt')) for f in fs]
        run_javac(rs, [], rdir)
    return os.pathsep.join([rdir, os.path.join(TARGET, 'classes'), open(cpfile).read().strip()])


def drop_project_classes():
    # target/classes holds the AARs' classes and the libraries' R, but also the project's classes of the last
    # Maven build: those would stand in for sources that no longer compile, so they go before each run
    classes = os.path.join(TARGET, 'classes')
    for root in (SRC, os.path.join(ROOT, 'stubs')):
        for d, _, fs in os.walk(root):
            out = os.path.join(classes, os.path.relpath(d, root))
            if not os.path.isdir(out):
                continue
            names = set(f[:-5] for f in fs if f.endswith('.java'))
            for c in os.listdir(out):
                if c.endswith('.class') and c[:-6].split('$')[0] in names:
                    os.remove(os.path.join(out, c))


def run_javac(files, cp, outdir):
    os.makedirs(outdir, exist_ok=True)
    argfile = os.path.join(TARGET, 'javac-files.txt')
    with open(argfile, 'w') as f:
        f.write('\n'.join('"%s"' % x for x in files))
    cmd = ['javac', '-J-Xmx4g', '-encoding', 'UTF-8', '--release', '8', '-nowarn', '-Xmaxerrs', '1000000',
           '-XDshould-stop.ifError=FLOW', '-implicit:none', '-sourcepath', '', '-d', outdir]
    if cp:
        cmd += ['-cp', cp]
    r = subprocess.run(cmd + ['@' + argfile], capture_output=True, text=True)
    return r.stdout + r.stderr


def errors(files, cp):
    stubs = [os.path.join(d, f) for d, _, fs in os.walk(os.path.join(ROOT, 'stubs')) for f in fs if f.endswith('.java')]
    log = run_javac([os.path.join(SRC, f) for f in files] + stubs, cp, os.path.join(TARGET, 'fixpoint-classes'))
    bad = collections.Counter()
    for m in re.finditer(r'^(/[^\n:]+\.java):\d+: error:', log, re.M):
        bad[m.group(1)] += 1
    return log, bad


def write_pom(excluded):
    pom = open(POM).read()
    start = pom.index(MARK)
    line_end = pom.index('\n', start) + 1
    end = pom.index('</excludes>', line_end)
    indent = ' ' * 12
    body = ''.join('%s<exclude>%s</exclude>\n' % (indent, f.replace('$', '?')) for f in sorted(excluded))  # Maven reads $$ as $
    open(POM, 'w').write(pom[:line_end] + body + indent[:-2] + pom[end:])


def write_readme(files, excluded):
    path = os.path.join(ROOT, 'README.md')
    text = open(path).read()
    mark = '<!-- OUT-OF-BUILD COUNTS -->'
    start = text.index(mark) + len(mark)
    end = text.index('\n## ', start)
    tot = collections.Counter(part_of(f) for f in files)
    out = collections.Counter(part_of(f) for f in excluded)
    rows = ['| %s | %d / %d |' % (p, out[p], tot[p]) for p in sorted(tot)]
    block = '\n\n| part | out / all |\n|---|---|\n' + '\n'.join(rows) + '\n'
    open(path, 'w').write(text[:start] + block + text[end:])


COMPONENT_PACKAGES = ('com.dorbelia,com.zalvania,app.,login.,server.,com.lzy,com.bigkoo,com.example,com.fendario,'
                      'com.mz,thermal,cn.,com.alipay,com.tencent')


def manifest():
    out = os.path.join(TARGET, 'list-components')
    cp = os.pathsep.join([os.path.join(TARGET, 'classes'), open(os.path.join(TARGET, 'cp.txt')).read().strip()])
    subprocess.run(['javac', '-d', out, os.path.join(ROOT, 'build/ListComponents.java')], check=True)
    r = subprocess.run(['java', '-cp', out + os.pathsep + cp, 'ListComponents', os.path.join(TARGET, 'classes'),
                        COMPONENT_PACKAGES], capture_output=True, text=True, check=True)
    path = os.path.join(ROOT, 'src/main/AndroidManifest.xml')
    text = open(path).read()
    a, b = '<!-- COMPONENTS (build/compile-set.py manifest) -->', '<!-- END COMPONENTS -->'
    start = text.index(a) + len(a)
    end = text.index(b)
    lines = []
    for kind, name in (l.split() for l in r.stdout.splitlines() if l.strip()):
        # components declared by hand outside the markers (the launcher) are not declared twice
        if 'android:name="%s"' % name not in text[:start] + text[end:]:
            lines.append('        <%s android:name="%s" android:exported="false" />' % (kind, name))
    open(path, 'w').write(text[:start] + '\n' + '\n'.join(lines) + '\n        ' + text[end:])
    print('%d components declared' % len(lines))


def main():
    mode = sys.argv[1] if len(sys.argv) > 1 else 'errors'
    if mode == 'manifest':
        classpath()
        manifest()
        return
    cp = classpath()
    drop_project_classes()
    files = sources()
    if mode == 'errors':
        log, bad = errors(files, cp)
        open(os.path.join(TARGET, 'all-errors.txt'), 'w').write(log)
        per = collections.Counter(); fper = collections.Counter(); tot = collections.Counter()
        for f in files:
            tot[part_of(f)] += 1
        for path, n in bad.items():
            p = part_of(os.path.relpath(path, SRC))
            per[p] += n; fper[p] += 1
        print('%-28s %8s %8s %8s' % ('part', 'files', 'bad', 'errors'))
        for part in sorted(tot):
            print('%-28s %8d %8d %8d' % (part, tot[part], fper[part], per[part]))
        print('%-28s %8d %8d %8d' % ('all', len(files), len(bad), sum(per.values())))
        return
    excluded = set()
    while True:
        live = [f for f in files if f not in excluded]
        log, bad = errors(live, cp)
        stub_errors = [p for p in bad if not p.startswith(SRC)]
        if stub_errors:
            print(log[:5000]); sys.exit('errors in stubs/')
        newly = {os.path.relpath(p, SRC) for p in bad}
        print('round: %d files, %d with errors' % (len(live), len(newly)), flush=True)
        if not newly:
            break
        excluded |= newly
    if '--dry' in sys.argv:
        open(os.path.join(TARGET, 'out-of-build.txt'), 'w').write('\n'.join(sorted(excluded)) + '\n')
        print('%d files compile, %d left out (listed in target/out-of-build.txt)' % (len(files) - len(excluded), len(excluded)))
        return
    write_pom(excluded)
    write_readme(files, excluded)
    print('%d files compile, %d left out (pom updated)' % (len(files) - len(excluded), len(excluded)))


if __name__ == '__main__':
    main()
