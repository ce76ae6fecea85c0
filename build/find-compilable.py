#!/usr/bin/env python3
"""Finds the largest set of source files that compiles, and writes excluded-sources.txt from it.

Run after one `mvn compile` (it reads the class path from target/android-libs.lock and target/r-classes).
Starting from every file under src/main/java, it compiles with kotlinc and javac, drops each file that has an error, and repeats until
what is left compiles. Files that are dropped get the reason '# does not compile yet'; the reasons already written
for files that stay out are kept.
"""
import glob, os, re, subprocess, sys, tempfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, "src/main/java")
TARGET = os.path.join(ROOT, sys.argv[1] if len(sys.argv) > 1 else "target")
M2 = os.path.expanduser("~/.m2/repository")
KV = "2.2.21"


def jar(g, a, v):
    return os.path.join(M2, g.replace(".", "/"), a, v, "%s-%s.jar" % (a, v))


compiler_cp = ":".join([
    jar("org.jetbrains.kotlin", "kotlin-compiler-embeddable", KV), jar("org.jetbrains.kotlin", "kotlin-stdlib", KV),
    jar("org.jetbrains.kotlin", "kotlin-script-runtime", KV), jar("org.jetbrains.kotlin", "kotlin-daemon-embeddable", KV),
    jar("org.jetbrains.intellij.deps", "trove4j", "1.0.20200330"), jar("org.jetbrains", "annotations", "13.0"),
    jar("org.jetbrains.kotlinx", "kotlinx-coroutines-core-jvm", "1.8.0"),
    glob.glob(os.path.join(M2, "org/jetbrains/kotlin/kotlin-reflect/*/kotlin-reflect-*.jar"))[-1]])
lock = open(os.path.join(TARGET, "android-libs.lock")).read().splitlines()[1:]
jars = []
for l in lock:
    g, a, v, ext, f = l.split("\t")
    if ext == "aar":
        d = os.path.join(TARGET, "aars", "%s-%s-%s" % (g, a, v))
        jars += [os.path.join(d, "classes.jar")] + glob.glob(os.path.join(d, "libs/*.jar"))
    else:
        jars.append(f)
jars = [j for j in jars if os.path.exists(j)]
android = jar("org.robolectric", "android-all", "15-robolectric-14663667-2")
classpath = ":".join(jars + [os.path.join(TARGET, "r-classes"), android])

all_files = sorted(os.path.relpath(p, SRC) for p in glob.glob(SRC + "/**/*", recursive=True)
                   if p.endswith((".kt", ".java")))
reasons = {}
ex_path = os.path.join(ROOT, "excluded-sources.txt")
if os.path.exists(ex_path):
    for line in open(ex_path):
        path, _, why = line.partition("#")
        if path.strip():
            reasons[path.strip()] = why.strip()
included = set(all_files)
# a file kept out by hand (a reason other than the default) stays out
for p, why in reasons.items():
    if why and why != "does not compile yet":
        included.discard(p)

# the stand-ins for outside libraries (stubs/libs) are compiled with the app
STUB_LIBS = sorted(glob.glob(os.path.join(ROOT, "stubs/libs/src/**/*.kt"), recursive=True) +
                   glob.glob(os.path.join(ROOT, "stubs/libs/src/**/*.java"), recursive=True))
ERR = re.compile(r"^(?:e: file://)?([^:\s]+\.(?:kt|java)):\d+:\d+:? (?:error: )?")
JERR = re.compile(r"^(/[^:]+\.java):\d+: error:")


def run_kotlin(files, outdir):
    with tempfile.NamedTemporaryFile("w", suffix=".txt", delete=False) as args:
        args.write("-cp\n%s\n-d\n%s\n-jvm-target\n17\n-nowarn\n-Xjvm-default=all\n-Xplugin=%s\n-Xplugin=%s\n-language-version\n2.2\n" % (
            classpath, outdir, os.path.join(TARGET, "kotlin-plugins/compose-compiler.jar"),
            os.path.join(TARGET, "kotlin-plugins/parcelize-compiler.jar")))
        for f in files:
            args.write(os.path.join(SRC, f) + "\n")
        args.write("".join(f + "\n" for f in STUB_LIBS))
    p = subprocess.run(["java", "-Xmx" + os.environ.get("FC_HEAP", "6g"), "-cp", compiler_cp, "org.jetbrains.kotlin.cli.jvm.K2JVMCompiler", "@" + args.name],
                       capture_output=True, text=True)
    bad = set()
    for line in (p.stdout + p.stderr).splitlines():
        m = ERR.match(line)
        if m:
            bad.add(os.path.relpath(os.path.abspath(m.group(1)), SRC))
    if any(b.startswith("..") for b in bad):
        raise SystemExit("errors in stubs/libs: " + ", ".join(b for b in bad if b.startswith("..")))
    if p.returncode != 0 and not bad:
        print((p.stdout + p.stderr)[-3000:])
        raise SystemExit("kotlinc failed without a file error")
    return bad


def run_javac(files, kotlin_out, outdir):
    javas = [os.path.join(SRC, f) for f in files if f.endswith(".java")] + [f for f in STUB_LIBS if f.endswith(".java")]
    if not javas:
        return set()
    with tempfile.NamedTemporaryFile("w", suffix=".txt", delete=False) as args:
        args.write("-cp\n%s:%s\n-d\n%s\n-proc:none\n-nowarn\n-Xmaxerrs\n1000000\n-encoding\nUTF-8\n" % (kotlin_out, classpath, outdir))
        # Dagger's generated component (DaggerAppComponent ...) from the last `mvn compile`'s kapt run
        args.write("-sourcepath\n%s\n" % os.path.join(TARGET, "generated-sources/kapt/compile"))
        args.write("\n".join(javas) + "\n")
    p = subprocess.run(["javac", "-J-Xmx8g", "@" + args.name], capture_output=True, text=True)
    bad = set()
    generated = set()
    messages = {}
    for line in (p.stdout + p.stderr).splitlines():
        m = JERR.match(line)
        if m and not m.group(1).startswith(SRC + "/"):
            generated.add(m.group(1))
        elif m:
            bad.add(os.path.relpath(m.group(1), SRC))
            why = line.split("error:", 1)[1].strip()
            messages[why] = messages.get(why, 0) + 1
    for why, n in sorted(messages.items(), key=lambda kv: -kv[1])[:8]:
        print("   %5d  %s" % (n, why))
    if p.returncode != 0 and not bad and generated:
        print("   errors only in generated files (mvn compile decides):", ", ".join(sorted(generated)))
    elif p.returncode != 0 and not bad:
        print((p.stdout + p.stderr)[-3000:])
        raise SystemExit("javac failed without a file error")
    return bad


work = tempfile.mkdtemp()
round_no = 0
while True:
    round_no += 1
    kout = os.path.join(work, "k%d" % round_no)
    bad = run_kotlin(sorted(included), kout)
    print("round %d kotlin: %d in, %d with errors" % (round_no, len(included), len(bad)), flush=True)
    if bad:
        included -= bad
        continue
    jout = os.path.join(work, "j%d" % round_no)
    bad = run_javac(sorted(included), kout, jout)
    print("round %d javac: %d with errors" % (round_no, len(bad)), flush=True)
    if not bad:
        break
    included -= bad

with open(ex_path, "w") as f:
    for p in all_files:
        if p not in included:
            f.write("%s # %s\n" % (p, reasons.get(p) or "does not compile yet"))
print("in the build: %d of %d" % (len(included), len(all_files)))
