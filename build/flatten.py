#!/usr/bin/env python3
"""Writes the flat dependency list of the pom (between the FLAT markers) from the root artifacts below.
Maven's own resolution fails on androidx (its poms name aar artifacts without <type>aar</type>), so the closure is
worked out here the way Gradle does it (highest version wins, androidx dependencyManagement entries act as constraints)
and written out with each file's real type and no transitive resolution. A root ending in @aar is taken alone, as an
aar, without its dependencies. Run it again only when a version changes."""
import json, os, re, subprocess, sys, tempfile, xml.etree.ElementTree as ET

ROOTS = """
androidx.appcompat:appcompat:1.7.1
androidx.fragment:fragment-ktx:1.8.8
androidx.activity:activity-ktx:1.10.1
androidx.activity:activity-compose:1.10.1
androidx.core:core-ktx:1.16.0
androidx.lifecycle:lifecycle-viewmodel-ktx:2.9.4
androidx.lifecycle:lifecycle-runtime-ktx:2.9.4
androidx.lifecycle:lifecycle-livedata:2.9.4
androidx.lifecycle:lifecycle-viewmodel-savedstate:2.9.4
androidx.navigation:navigation-fragment-ktx:2.9.5
androidx.navigation:navigation-ui-ktx:2.9.5
androidx.constraintlayout:constraintlayout:2.2.1
androidx.recyclerview:recyclerview:1.4.0
androidx.drawerlayout:drawerlayout:1.2.0
androidx.transition:transition:1.6.0
androidx.room:room-runtime:2.8.4
androidx.room:room-ktx:2.8.4
androidx.databinding:viewbinding:8.7.2
androidx.compose.ui:ui:1.8.2
androidx.compose.foundation:foundation:1.8.2
androidx.compose.material:material-ripple:1.8.2
androidx.compose.material3:material3:1.3.2
androidx.compose.runtime:runtime:1.8.2
com.google.android.material:material:1.12.0
com.google.dagger:hilt-android:2.48.1
org.jetbrains.kotlinx:kotlinx-coroutines-android:1.10.2
org.jetbrains.kotlinx:kotlinx-serialization-json:1.8.1
com.michael-bull.kotlin-result:kotlin-result:1.1.20
org.apache.commons:commons-math3:3.6.1
com.github.skydoves:powerspinner:1.2.5
com.github.kirich1409:viewbindingpropertydelegate-noreflection:1.5.9
com.fredporciuncula:flow-preferences:1.9.1
com.karumi:dexter:6.2.3
com.actionbarsherlock:actionbarsherlock:4.4.0@aar
ch.acra:acra:4.4.0
commons-io:commons-io:2.16.1
commons-validator:commons-validator:1.9.0
org.apache.httpcomponents:httpclient:4.5.14
org.apache.httpcomponents:httpmime:4.5.14
com.squareup.moshi:moshi:1.15.2
com.squareup.moshi:moshi-kotlin:1.15.2
org.threeten:threetenbp:1.7.5
""".split()
TEST_ROOTS = """
androidx.test:core:1.6.1
androidx.test.ext:junit:1.2.1
""".split()
PINNED = {'org.jetbrains.kotlin': None}  # the Kotlin libraries come at the pom's own kotlin.version
REPO = os.path.expanduser('~/.m2/repository')
NS = '{http://maven.apache.org/POM/4.0.0}'

def vkey(v):
    return [(0, int(p)) if p.isdigit() else (-1, p) for p in re.split(r'[.\-]', v)]

def path(g, a, v, ext):
    return os.path.join(REPO, *g.split('.'), a, v, f'{a}-{v}.{ext}')

def fetch(gavs, ext='pom', must=True):
    missing = [x for x in gavs if not os.path.exists(path(*x, ext))]
    if not missing:
        return
    deps = ''.join(f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>{ext}</type>'
                   f'<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>'
                   for g, a, v in missing)
    d = tempfile.mkdtemp()
    open(os.path.join(d, 'pom.xml'), 'w').write(
        '<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion><groupId>x</groupId>'
        f'<artifactId>x</artifactId><version>1</version><dependencies>{deps}</dependencies></project>')
    r = subprocess.run(['mvn', '-B', '-q', '-f', os.path.join(d, 'pom.xml'), 'dependency:resolve', '-Dmaven.repo.local=' + REPO],
                       capture_output=True, text=True)
    if r.returncode and must:
        sys.exit(r.stdout[-3000:])

def redirect(g, a, v):
    """The android or jvm artifact that a Kotlin multiplatform root's Gradle module points at, if any."""
    f = path(g, a, v, 'module')
    if not os.path.exists(f):
        return None
    found = {}
    for var in json.load(open(f)).get('variants', []):
        at, kind = var.get('available-at'), var.get('attributes', {}).get('org.jetbrains.kotlin.platform.type')
        if at and kind in ('androidJvm', 'jvm'):
            found['android' if var['name'].startswith('android') else kind] = (at['group'], at['module'], at['version'])
    return found.get('android') or found.get('androidJvm') or found.get('jvm')

def text(e, tag):
    x = e.find(NS + tag)
    return x.text.strip() if x is not None and x.text else None

def model(g, a, v):
    """packaging, properties, dependencies and managed versions of one pom, with its parents'."""
    root = ET.parse(path(g, a, v, 'pom')).getroot()
    props, deps, managed, parent = {}, [], {}, root.find(NS + 'parent')
    if parent is not None:
        pg, pa, pv = text(parent, 'groupId'), text(parent, 'artifactId'), text(parent, 'version')
        fetch([(pg, pa, pv)])
        _, props, pdeps, managed = model(pg, pa, pv)
        deps += pdeps
    props = dict(props, **{'project.version': v, 'project.groupId': g, 'version': v})
    for p in root.find(NS + 'properties') or []:
        props[p.tag.replace(NS, '')] = (p.text or '').strip()
    sub = lambda s: re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), s) if s else s
    for d in root.findall(f'{NS}dependencyManagement/{NS}dependencies/{NS}dependency'):
        managed[(sub(text(d, 'groupId')), sub(text(d, 'artifactId')))] = sub(text(d, 'version'))
    for d in root.findall(f'{NS}dependencies/{NS}dependency'):
        if text(d, 'scope') in ('test', 'provided', 'system') or text(d, 'optional') == 'true':
            continue
        dg, da = sub(text(d, 'groupId')), sub(text(d, 'artifactId'))
        dv = sub(text(d, 'version')) or managed.get((dg, da))
        deps.append((dg, da, re.sub(r'^\[([^,\]]+)\]$', r'\1', dv)))
    return text(root, 'packaging') or 'jar', props, deps, managed

def closure(roots):
    want, alone = {}, set()
    for r in roots:
        g, a, v = r.split('@')[0].split(':')
        want[(g, a)] = v
        alone |= {(g, a)} if r.endswith('@aar') else set()
    seen, constraints, skip = {}, {}, set()
    while True:
        todo = [(g, a, v) for (g, a), v in want.items() if seen.get((g, a)) != v]
        if not todo:
            break
        fetch(todo)
        fetch(todo, 'module', must=False)
        for g, a, v in todo:
            seen[(g, a)] = v
            target = redirect(g, a, v)
            if (g, a) in alone:
                continue
            if target:
                skip.add((g, a))
                if vkey(target[2]) > vkey(want.get(target[:2], '0')):
                    want[target[:2]] = target[2]
                continue
            pack, _, deps, managed = model(g, a, v)
            if g.startswith('androidx'):
                for (mg, ma), mv in managed.items():
                    if mv and (mg, ma) != (g, a) and vkey(mv) > vkey(constraints.get((mg, ma), '0')):
                        constraints[(mg, ma)] = mv
            for dg, da, dv in deps:
                if dv and vkey(dv) > vkey(want.get((dg, da), '0')):
                    want[(dg, da)] = dv
        for k, mv in constraints.items():
            if k in want and vkey(mv) > vkey(want[k]):
                want[k] = mv
    out = []
    for (g, a), v in sorted(want.items()):
        pack = model(g, a, v)[0]
        if pack == 'pom' or g in PINNED or (g, a) in skip:
            continue
        out.append((g, a, v, 'aar' if pack == 'aar' or (g, a) in alone else 'jar'))
    return out

def entry(g, a, v, t, scope=None):
    v = '${kotlin.version}' if g == 'org.jetbrains.kotlin' else v
    return (f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
            + (f'<type>{t}</type>' if t != 'jar' else '') + (f'<scope>{scope}</scope>' if scope else '')
            + '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>\n')

main = closure(ROOTS)
names = {(g, a) for g, a, _, _ in main}
test = [x for x in closure(ROOTS + TEST_ROOTS) if (x[0], x[1]) not in names]
lines = ''.join(entry(*x) for x in main) + ''.join(entry(*x, 'test') for x in test)
pom = open('pom.xml').read()
pom = re.sub(r'(<!-- FLAT -->\n).*?(    <!-- /FLAT -->)', lambda m: m.group(1) + lines + m.group(2), pom, flags=re.S)
open('pom.xml', 'w').write(pom)
print(len(main), 'main,', len(test), 'test artifacts')
