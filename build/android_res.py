#!/usr/bin/env python3
"""The Android part of the build, run by Maven before compiling: puts the aar libraries' classes on the classpath,
compiles the app's and the libraries' resources with Debian's aapt into target/resources.ap_ (which Robolectric reads)
and writes the R classes into the compiled sources.

aapt 1 knows the API-29 framework only, so the resources pass first through a copy made acceptable to it (see compat)."""
import glob, os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
# Packages whose R classes src/main/java holds as source (androidx/*/R$*.java): no R is generated for them
CHECKED_IN_R = {'androidx.drawerlayout', 'androidx.recyclerview'}
# Libraries whose classes hold their styleable indices as constants (see pin_attrs)
PINNED_ATTRS = {'com.actionbarsherlock'}
base, src = sys.argv[1], sys.argv[2]
src_res = os.path.join(base, 'src', 'main', 'res')
target = os.path.join(base, 'target')
work = os.path.join(target, 'android')
shutil.rmtree(work, ignore_errors=True)


def unpack(aar_dir, classes):
    """Unzips each aar's classes into the classes folder, its res/ and R.txt into the work folder; returns the libraries."""
    libs = []
    for aar in sorted(glob.glob(os.path.join(aar_dir, '*.aar'))):
        name = os.path.basename(aar)[:-4]
        out = os.path.join(work, 'aar', name)
        with zipfile.ZipFile(aar) as z:
            z.extractall(out, [n for n in z.namelist() if n.startswith('res/') or n in ('R.txt', 'AndroidManifest.xml')])
            for jar in [n for n in z.namelist() if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar'))]:
                z.extract(jar, out)
                with zipfile.ZipFile(os.path.join(out, jar)) as j:
                    j.extractall(classes, [n for n in j.namelist() if not n.startswith('META-INF/') or n.endswith('.kotlin_module')])
        package = re.search(r'package="([^"]+)"', open(os.path.join(out, 'AndroidManifest.xml')).read()).group(1)
        libs.append((name, package, out))
    return libs


def framework_names():
    out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r'spec resource 0x[0-9a-f]+ android:([a-z]+/[A-Za-z0-9_.]+)', out))


def compat(res_dirs):
    """Copies the res folders into a form aapt 1 accepts: no folders past API 29, no <macro>, no format= on android
    attributes, no android attributes or references past API 29 (lStar becomes a local attr android_lStar, as the
    library code reads its index), no duplicate attrs in a styleable, <id> tags as items and @id as @+id."""
    known = framework_names()
    later = later_attrs(res_dirs)
    macros = {}
    for d in res_dirs:
        for f in glob.glob(os.path.join(d, 'values*', '*.xml')):
            for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding='utf-8').read()):
                macros[m.group(1)] = m.group(2).strip()
    out_dirs = []
    for i, d in enumerate(res_dirs):
        out = os.path.join(work, 'res', '%03d' % i)
        for folder in sorted(os.listdir(d)):
            api = re.search(r'-v(\d+)(-|$)', folder)
            if api and int(api.group(1)) > 29 or folder.startswith('navigation'):
                continue
            os.makedirs(os.path.join(out, folder))
            out_dirs += [] if out in out_dirs else [out]
            for f in os.listdir(os.path.join(d, folder)):
                path = os.path.join(d, folder, f)
                if not f.endswith('.xml'):
                    shutil.copy(path, os.path.join(out, folder, f))
                    continue
                s = open(path, encoding='utf-8').read()
                s = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], s)
                s = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', s)
                s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
                s = re.sub(r'<id name="([^"]+)">[^<]*</id>', r'<item type="id" name="\1"/>', s)
                s = s.replace('"@id/', '"@+id/').replace('>@id/', '>@+id/')
                s = re.sub(r'(<attr name="android:[A-Za-z]+")\s+format="[^"]*"', r'\1', s)
                s = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:)', r'<attr \1', s)
                s = s.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
                s = s.replace('android:lStar=', 'android_lStar_dropped=')
                s = re.sub(r'\s*<item name="android:(\w+)"[^>]*>[^<]*</item>',
                           lambda m: m.group(0) if 'attr/' + m.group(1) in known else '', s)
                s = re.sub(r'\s+android:(\w+)="[^"]*"',
                           lambda m: m.group(0) if 'attr/' + m.group(1) in known else '', s)
                s = re.sub(r'\s+android_lStar_dropped="[^"]*"', '', s)
                s = re.sub(r'\s*<item[^>]*>[?@]android:(\w+/\w+)</item>',
                           lambda m: m.group(0) if m.group(1) in known else '', s)
                s = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', s)
                s = re.sub(r'"[?@]android:(color|attr|dimen|style|drawable)/(\w+)"',
                           lambda m: m.group(0) if m.group(1) + '/' + m.group(2) in known else '"@null"', s)
                s = dedupe_styleables(s)
                s = drop_earlier_attrs(s, {n for n, j in later.items() if j > i})
                open(os.path.join(out, folder, f), 'w', encoding='utf-8').write(s)
    return out_dirs


ATTR = re.compile(r'<attr\s[^>]*?(?:/>|>.*?</attr>)', re.S)


def defines(a):
    """The name of an attr that is defined here (with a format or values), else None."""
    n = re.search(r'name="([^"]+)"', a).group(1)
    return n if not n.startswith('android:') and ('format=' in a.split('>')[0] or re.search(r'<(enum|flag)\b', a)) else None


def later_attrs(res_dirs):
    """Attr name -> the last res folder that defines it. aapt 1 refuses an attr defined twice with another format or
    with enum/flag values (ActionBarSherlock's against appcompat's), so only the last definition is kept."""
    last = {}
    for i, d in enumerate(res_dirs):
        for f in glob.glob(os.path.join(d, 'values*', '*.xml')):
            api = re.search(r'-v(\d+)(-|$)', os.path.basename(os.path.dirname(f)))
            if not (api and int(api.group(1)) > 29):
                last.update((n, i) for n in map(defines, ATTR.findall(open(f, encoding='utf-8').read())) if n)
    return last


def drop_earlier_attrs(s, names):
    """A definition of these attrs becomes a plain reference inside a styleable and goes at top level."""
    if not names:
        return s
    ref = lambda m: '<attr name="%s"/>' % defines(m.group(0)) if defines(m.group(0)) in names else m.group(0)
    s = re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', lambda m: ATTR.sub(ref, m.group(0)), s, flags=re.S)
    return ATTR.sub(lambda m: '' if defines(m.group(0)) in names else m.group(0), s)


def pin_attrs(out, r_txt):
    """ActionBarSherlock's classes hold its styleable indices as constants: its attrs keep the order of its own R.txt,
    numbered after the highest attr id that the app's public.xml pins."""
    pinned = re.findall(r'type="attr" name="[^"]+" id="0x([0-9a-f]+)"', open(os.path.join(src_res, 'values', 'public.xml')).read())
    start = max(int(x, 16) for x in pinned) + 1
    attrs = re.findall(r'^int attr (\w+) 0x7f01([0-9a-f]{4})$', open(r_txt).read(), re.M)
    lines = ''.join('    <public type="attr" name="%s" id="0x%08x" />\n' % (n, start + int(x, 16)) for n, x in attrs)
    os.makedirs(os.path.join(out, 'values'), exist_ok=True)
    open(os.path.join(out, 'values', 'public_pinned.xml'), 'w').write('<resources>\n%s</resources>\n' % lines)


def dedupe_styleables(s):
    def one(m):
        seen, keep = set(), []
        for a in re.findall(r'<attr\b[^>]*?(?:/>|>.*?</attr>)', m.group(2), re.S):
            n = re.search(r'name="([^"]+)"', a).group(1)
            if n not in seen:
                seen.add(n)
                keep.append(a)
        return m.group(1) + '\n'.join(keep) + m.group(3)
    return re.sub(r'(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)', one, s, flags=re.S)


def r_java(package, symbols, only=None):
    """An R class for the package: every symbol of the merged table, or only those the library's R.txt names."""
    classes = {}
    for kind, cls, name, value in symbols:
        if only is None or (cls, name) in only:
            classes.setdefault(cls, []).append('    public static final %s %s = %s;' % (
                kind, name, value if kind == 'int' else 'new int[] ' + value))
    body = '\n'.join('  public static final class %s {\n%s\n  }' % (c, '\n'.join(lines)) for c, lines in sorted(classes.items()))
    folder = os.path.join(src, *package.split('.'))
    os.makedirs(folder, exist_ok=True)
    open(os.path.join(folder, 'R.java'), 'w').write('package %s;\n\npublic final class R {\n%s\n}\n' % (package, body))


def main():
    libs = unpack(os.path.join(target, 'aars'), os.path.join(target, 'classes'))
    names = {n for n, _, _ in libs}
    unpack_test = [l for l in unpack(os.path.join(target, 'aars-test'), os.path.join(target, 'test-classes')) if l[0] not in names]
    res_dirs = [os.path.join(base, 'src', 'main', 'res')] + [d + '/res' for _, _, d in libs + unpack_test if os.path.isdir(d + '/res')]
    res = compat(res_dirs)
    for name, package, d in libs:
        if package in PINNED_ATTRS:
            pin_attrs(os.path.join(work, 'res', '%03d' % res_dirs.index(d + '/res')), d + '/R.txt')
    cmd = ['aapt', 'package', '-f', '--auto-add-overlay', '--no-version-vectors', '-M', os.path.join(base, 'src', 'main', 'AndroidManifest.xml'),
           '-I', FRAMEWORK, '-F', os.path.join(target, 'resources.ap_'), '--output-text-symbols', work, '-J', work]
    # The app's assets, with the stand-ins of stubs/assets
    assets = os.path.join(work, 'assets')
    for d in (os.path.join(base, 'src', 'main', 'assets'), os.path.join(base, 'stubs', 'assets')):
        shutil.copytree(d, assets, dirs_exist_ok=True)
    cmd += ['-A', assets]
    for d in res:
        cmd += ['-S', d]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.exit('aapt failed:\n' + r.stderr[-6000:])
    symbols = [tuple(l.split(' ', 3)) for l in open(os.path.join(work, 'R.txt')).read().splitlines() if l]
    r_java('com.alravel', symbols)
    packages = {}
    for name, package, d in libs + unpack_test:
        if package not in CHECKED_IN_R and package != 'com.alravel' and os.path.exists(d + '/R.txt'):
            packages.setdefault(package, set()).update(tuple(l.split(' ', 3)[1:3]) for l in open(d + '/R.txt').read().splitlines() if l)
    for package, only in packages.items():
        r_java(package, symbols, only)
    # Compiled together with a class of the library (RecyclerView), javac takes those R$ sources for members of an R
    # that does not exist: they go in compiled, like the library's own R classes
    checked_in = glob.glob(os.path.join(src, 'androidx', '*', 'R$*.java'))
    subprocess.run(['javac', '-nowarn', '-d', os.path.join(target, 'classes')] + checked_in, check=True)
    for f in checked_in:
        os.remove(f)


main()
