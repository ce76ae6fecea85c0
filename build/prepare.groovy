// Prepares the Android build for Maven (gmavenplus, generate-sources):
// 1. resolves android-libs.txt the way Gradle does (highest version wins, AARs unpacked) and puts the jars on the
//    project's class path;
// 2. copies the sources that excluded-sources.txt does not list to ${build.dir}/included-src;
// 3. runs Debian's aapt over src/main/res and the libraries' resources: R classes, the resource APK and the
//    test_config.properties that Robolectric reads.
import org.eclipse.aether.RepositorySystem
import org.eclipse.aether.artifact.DefaultArtifact
import org.eclipse.aether.resolution.ArtifactDescriptorRequest
import org.eclipse.aether.resolution.ArtifactRequest
import org.apache.maven.artifact.versioning.ComparableVersion
import groovy.xml.XmlSlurper
import groovy.json.JsonSlurper

def base = project.basedir
def out = new File(project.build.directory)
out.mkdirs()
def log = { String s -> println "[prepare] " + s }

// ---------------------------------------------------------------- 1. libraries
def system = session.container.lookup(RepositorySystem)
def repoSession = session.repositorySession
def repos = project.remoteProjectRepositories
def libsFile = new File(base, 'android-libs.txt')
def lockFile = new File(out, 'android-libs.lock')
def roots = libsFile.readLines()*.trim().findAll { it && !it.startsWith('#') }
def rootsKey = roots.join(';')

def firstBound = { String v ->
    if (v.startsWith('[') || v.startsWith('(')) {
        v = v.substring(1, v.length() - 1).split(',', -1).find { it.trim() }?.trim()
    }
    v
}
def resolveFile = { String g, String a, String ext, String v ->
    try {
        system.resolveArtifact(repoSession, new ArtifactRequest(new DefaultArtifact(g, a, ext, v), repos, null)).artifact.file
    } catch (Exception ignored) {
        null
    }
}

List<List> libs = []   // [g, a, v, ext, file]
if (lockFile.exists() && lockFile.readLines()[0] == rootsKey) {
    lockFile.readLines().drop(1).each { line ->
        def p = line.split('\t')
        libs << [p[0], p[1], p[2], p[3], new File(p[4])]
    }
} else {
    def chosen = [:]          // g:a -> version
    def queue = new ArrayDeque<List>()
    roots.each { def p = it.split(':'); queue << [p[0], p[1], p[2]] }
    def visited = new HashSet()
    while (!queue.isEmpty()) {
        def (g, a, v) = queue.poll()
        def key = "$g:$a"
        def old = chosen[key]
        if (old != null && new ComparableVersion(old) >= new ComparableVersion(v)) continue
        chosen[key] = v
        if (!visited.add("$key:$v")) continue
        def desc = system.readArtifactDescriptor(repoSession,
                new ArtifactDescriptorRequest(new DefaultArtifact(g, a, 'pom', v), repos, null))
        desc.dependencies.each { d ->
            if (d.optional || !(d.scope in ['compile', 'runtime', ''])) return
            def da = d.artifact
            if (da.classifier) return
            queue << [da.groupId, da.artifactId, firstBound(da.version)]
        }
    }
    chosen.each { key, v ->
        def (g, a) = key.split(':')
        def pom = resolveFile(g, a, 'pom', v)
        def packaging = pom ? (new XmlSlurper().parse(pom).packaging.text() ?: 'jar') : 'jar'
        // A Kotlin multiplatform root names its Android (or JVM) artifact only in Gradle's metadata.
        def moduleFile = resolveFile(g, a, 'module', v)
        if (moduleFile && !a.endsWith('-android') && !a.endsWith('-jvm')) {
            def module = new JsonSlurper().parse(moduleFile)
            def target = module.variants.find { it.'available-at' && (it.attributes?.'org.jetbrains.kotlin.platform.type' in ['androidJvm', 'jvm']) && it.name.toLowerCase().contains('release') }
            target = target ?: module.variants.find { it.'available-at' && it.attributes?.'org.jetbrains.kotlin.platform.type' == 'androidJvm' }
            target = target ?: module.variants.find { it.'available-at' && it.attributes?.'org.jetbrains.kotlin.platform.type' == 'jvm' }
            if (target) return   // the -android / -jvm artifact is a dependency in the POM or the list
        }
        if (packaging == 'pom') return
        def ext = packaging == 'aar' ? 'aar' : 'jar'
        def f = resolveFile(g, a, ext, v)
        if (f == null && ext == 'jar') { f = resolveFile(g, a, 'aar', v); ext = 'aar' }
        if (f == null) { log "cannot resolve $g:$a:$v"; return }
        libs << [g, a, v, ext, f]
    }
    lockFile.text = ([rootsKey] + libs.collect { it.join('\t') }).join('\n') + '\n'
}

def aarDir = new File(out, 'aars')
def classJars = []
def aars = []      // [name, dir]
libs.each { g, a, v, ext, File f ->
    if (ext == 'aar') {
        def dir = new File(aarDir, "$g-$a-$v")
        if (!new File(dir, '.done').exists()) {
            ant.unzip(src: f, dest: dir)
            new File(dir, '.done').text = ''
        }
        if (new File(dir, 'classes.jar').exists()) classJars << [g, a, v, new File(dir, 'classes.jar')]
        new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }?.each { classJars << [g, a + '-' + it.name - '.jar', v, it] }
        aars << ["$g-$a-$v", dir]
    } else {
        classJars << [g, a, v, f]
    }
}
def artifacts = new LinkedHashSet(project.resolvedArtifacts ?: [])
def jarHandler = new org.apache.maven.artifact.handler.DefaultArtifactHandler('jar')
jarHandler.addedToClasspath = true
classJars.each { g, a, v, File f ->
    def art = new org.apache.maven.artifact.DefaultArtifact(g, a, v, 'compile', 'jar', null, jarHandler)
    art.file = f
    // A library that the tests' dependencies also bring (test scope) is a compile library here.
    artifacts.removeIf { it.groupId == g && it.artifactId == a }
    artifacts << art
}
project.resolvedArtifacts = artifacts
project.artifacts = artifacts
log "${classJars.size()} library jars on the class path (${aars.size()} AARs)"

// Stand-ins for outside libraries that no registry serves (stubs/libs) are compiled with the app.
project.addCompileSourceRoot(new File(base, 'stubs/libs/src').path)

// Each build compiles all that is in it: classes and generated code of files that left the build go.
new File(project.build.outputDirectory).deleteDir()
['generated-sources/kapt', 'generated-sources/kaptKotlin', 'kaptStubs'].each { new File(out, it).deleteDir() }

// ---------------------------------------------------------------- 2. sources in the build
def excludes = new File(out, 'excluded-patterns.txt')
def exFile = new File(base, 'excluded-sources.txt')
excludes.text = (exFile.exists() ? exFile.readLines() : []).collect { it.split('#')[0].trim() }.findAll { it }.join('\n') + '\n'
def included = new File(out, 'included-src')
included.mkdirs()
ant.sync(todir: included, overwrite: true) {
    fileset(dir: new File(base, 'src/main/java'), excludesfile: excludes)
}

// ---------------------------------------------------------------- 3. resources
def frameworkApk = '/usr/share/android-framework-res/framework-res.apk'
def attrsCache = new File(out, 'framework-attrs.txt')
if (!attrsCache.exists()) {
    def dump = ['aapt', 'dump', 'resources', frameworkApk].execute().text
    attrsCache.text = (dump =~ /android:attr\/(\w+):/).collect { it[1] }.unique().join('\n')
}
def frameworkAttrs = attrsCache.readLines() as Set

def resOut = new File(out, 'aar-res')
def extraPackages = []
def resDirs = [new File(base, 'src/main/res')]
aars.each { name, File dir ->
    def manifest = new File(dir, 'AndroidManifest.xml')
    if (manifest.exists()) {
        def pkg = new XmlSlurper().parse(manifest).@package.text()
        if (pkg && pkg != 'sg.com.brilalor.spservices') extraPackages << pkg
    }
    def res = new File(dir, 'res')
    if (!res.exists() || !res.list()) return
    def target = new File(resOut, name)
    resDirs << target
    def done = new File(resOut, name + '.done')
    if (done.exists()) return
    target.deleteDir()
    // <macro> values are inlined where they are used (aapt 1 has no macros).
    def macros = [:]
    res.eachFileRecurse { f ->
        if (f.name.endsWith('.xml') && f.parentFile.name.startsWith('values')) {
            (f.text =~ /(?s)<macro name="([^"]+)">(.*?)<\/macro>/).each { macros[it[1]] = it[2].trim() }
        }
    }
    res.eachDir { folder ->
        def api = (folder.name =~ /-v(\d+)$/)
        if (api.find() && (api.group(1) as int) > 29) return
        def dest = new File(target, folder.name)
        dest.mkdirs()
        folder.eachFile { f ->
            def destFile = new File(dest, f.name)
            if (!f.name.endsWith('.xml')) { destFile.bytes = f.bytes; return }
            def text = f.getText('UTF-8')
            macros.each { k, v -> text = text.replace("@macro/$k", v) }
            if (folder.name.startsWith('values')) {
                text = text.replaceAll(/(?s)<macro name="[^"]+">.*?<\/macro>/, '')
                // items and styleable entries naming framework attributes that API 29 lacks
                text = text.replaceAll(/(?s)<item name="android:(\w+)"[^>]*>.*?<\/item>/) { all, n -> n in frameworkAttrs ? all : '' }
                text = text.replaceAll(/<attr\b[^>]*?name="android:(\w+)"[^>]*?\/>/) { all, n -> n in frameworkAttrs ? all.replaceAll(/ format="[^"]*"/, '') : '' }
                text = text.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
                text = text.replaceAll(/<dimen name="([^"]+)">([\d.]+%)<\/dimen>/, '<item type="dimen" format="fraction" name="$1">$2</item>')
            } else {
                text = text.replaceAll(/\s+android:(\w+)="[^"]*"/) { all, n -> n in frameworkAttrs ? all : '' }
                text = text.replace('"@id/', '"@+id/')
            }
            destFile.setText(text, 'UTF-8')
        }
    }
    done.text = ''
}

def gen = new File(out, 'generated-sources/r')
gen.deleteDir()
gen.mkdirs()
def apk = new File(out, 'resources.ap_')
def manifest = new File(base, 'src/main/AndroidManifest.xml')
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest.path,
           '-I', frameworkApk, '-J', gen.path, '-F', apk.path]
def assets = new File(base, 'src/main/assets')
if (assets.exists()) cmd += ['-A', assets.path]
resDirs.findAll { it.exists() }.each { cmd += ['-S', it.path] }
if (extraPackages) cmd += ['--extra-packages', extraPackages.unique().join(':')]
def proc = cmd.execute()
def err = new StringBuilder()
proc.consumeProcessOutput(new StringBuilder(), err)
if (proc.waitFor() != 0) {
    throw new RuntimeException("aapt failed:\n" + err)
}

// Styleables: put back the framework attributes that aapt dropped (API > 29), as the libraries' R.txt has them.
def styleables = [:]   // name -> [ids, [child: index]]
aars.each { name, File dir ->
    def rtxt = new File(dir, 'R.txt')
    if (!rtxt.exists()) return
    String current = null
    rtxt.eachLine { line ->
        def m = line =~ /^int\[\] styleable (\w+) \{ ?(.*?) ?\}$/
        if (m.find()) {
            current = m.group(1)
            def ids = m.group(2) ? m.group(2).split(',')*.trim().collect { Long.decode(it) as int } : []
            // An older library may declare the same styleable with fewer attributes: the fullest one is kept.
            if (styleables[current] && styleables[current][0].size() >= ids.size()) { current = null; return }
            styleables[current] = [ids, [:]]
            return
        }
        def c = line =~ /^int styleable (\w+) (\d+)$/
        if (c.find() && current && c.group(1).startsWith(current + '_')) styleables[current][1][c.group(1)] = c.group(2) as int
    }
}
def arrayStart = ~/^\s*public static final int\[\] (\w+) = \{/
def indexField = ~/^(\s*public static (?:final )?int )(\w+) = (\d+);$/
gen.eachFileRecurse { f ->
    if (f.name != 'R.java') return
    def lines = f.readLines()
    def arrays = [:]   // name -> [start, end, ids]
    def fields = [:]   // name -> line
    for (int i = 0; i < lines.size(); i++) {
        def am = arrayStart.matcher(lines[i])
        if (am.find()) {
            int j = i
            def body = new StringBuilder(lines[i].substring(lines[i].indexOf('{') + 1))
            while (!lines[j].contains('};')) { j++; if (j > i) body.append(lines[j]) }
            def ids = body.toString().replace('};', '').split(',')*.trim().findAll { it }.collect { Long.decode(it) as int }
            arrays[am.group(1)] = [i, j, ids]
            i = j
            continue
        }
        def fm = indexField.matcher(lines[i])
        if (fm.find()) fields[fm.group(2)] = i
    }
    def added = [:]    // line -> extra lines to put before it
    def changed = false
    styleables.each { s, data ->
        def (rIds, children) = data
        def arr = arrays[s]
        if (arr == null) return
        def (int from, int to, ids) = arr
        def missing = children.findAll { child, idx -> child.startsWith(s + '_android_') && !fields.containsKey(child) }
        if (!missing) return
        def fieldIds = [:]
        children.each { child, idx ->
            def line = fields[child]
            if (line != null) {
                def fm = indexField.matcher(lines[line])
                fm.find()
                fieldIds[child] = ids[fm.group(3) as int]
            }
        }
        missing.each { child, idx -> fieldIds[child] = rIds[idx] }
        def newIds = (ids + missing.collect { child, idx -> rIds[idx] }).unique().sort { (it as long) & 0xffffffffL }
        lines[from] = lines[from].substring(0, lines[from].indexOf('{') + 1) + ' ' +
                newIds.collect { String.format('0x%08x', it) }.join(', ') + ' };'
        for (int k = from + 1; k <= to; k++) lines[k] = ''
        fieldIds.each { child, id ->
            def line = fields[child]
            if (line != null) {
                def fm = indexField.matcher(lines[line]); fm.find()
                lines[line] = fm.group(1) + child + ' = ' + newIds.indexOf(id) + ';'
            } else {
                added[from] = (added[from] ?: []) + ["        public static int ${child} = ${newIds.indexOf(id)};"]
            }
        }
        changed = true
    }
    if (!changed) return
    def outLines = []
    lines.eachWithIndex { l, i -> if (added[i]) outLines.addAll(added[i]); outLines << l }
    f.text = outLines.join('\n') + '\n'
}
// The R classes are compiled here, once a change, and put on the class path as classes.
def rClasses = new File(out, 'r-classes')
def md = java.security.MessageDigest.getInstance('MD5')
def rSources = []
gen.eachFileRecurse { if (it.name.endsWith('.java')) { rSources << it; md.update(it.bytes) } }
def stamp = new File(out, 'r-classes.md5')
def digest = new BigInteger(1, md.digest()).toString(16)
if (!stamp.exists() || stamp.text != digest || !rClasses.exists()) {
    rClasses.deleteDir()
    rClasses.mkdirs()
    def javac = javax.tools.ToolProvider.systemJavaCompiler
    def fm = javac.getStandardFileManager(null, null, null)
    def ok = javac.getTask(null, fm, null, ['-d', rClasses.path, '-nowarn', '-proc:none', '--release', '17'], null,
            fm.getJavaFileObjectsFromFiles(rSources)).call()
    if (!ok) throw new RuntimeException('R classes do not compile')
    stamp.text = digest
}
def rArt = new org.apache.maven.artifact.DefaultArtifact('sg.com.brilalor', 'r-classes', '1', 'compile', 'jar', null, jarHandler)
rArt.file = rClasses
artifacts << rArt
project.resolvedArtifacts = artifacts
project.artifacts = artifacts

def testClasses = new File(project.build.testOutputDirectory, 'com/android/tools')
testClasses.mkdirs()
new File(testClasses, 'test_config.properties').text =
        "android_merged_manifest=${manifest.absolutePath}\n" +
        "android_resource_apk=${apk.absolutePath}\n" +
        "android_custom_package=sg.com.brilalor.spservices\n"
log "resources: ${resDirs.size()} folders, ${extraPackages.unique().size()} library packages"
