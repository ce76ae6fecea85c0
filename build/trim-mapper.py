#!/usr/bin/env python3
"""Writes the app data-binding mapper as the first commit has it, less the cases (and imports) whose
binding class is not in the build (excluded or absent). Run in the repo root. -n: report only."""
import re,os,sys,subprocess
P='src/main/java/sg/com/brilalor/spservices/DataBinderMapperImpl.java'
orig=subprocess.run(['git','show','22ccab9:'+P],capture_output=True,text=True,check=True).stdout
excl=set(l.split('#')[0].strip() for l in open('excluded-sources.txt') if l.strip() and not l.startswith('#'))
def inbuild(fq):
    p=fq.replace('.','/')
    for ext in ('.java','.kt'):
        if os.path.exists('src/main/java/'+p+ext): return (p+ext) not in excl
    return False
lines=orig.split('\n')
imports={}
for l in lines:
    m=re.match(r'import (app\.databinding\.(\w+));',l)
    if m: imports[m.group(2)]=m.group(1)
out=[];i=0;dropped=set();kept=0
while i<len(lines):
    l=lines[i]
    m=re.match(r'(\s*)case\s+LAYOUT_\w+: \{',l)
    if m:
        ind=m.group(1);j=i+1
        while not re.match(re.escape(ind)+r'\}\s*$',lines[j]): j+=1
        body='\n'.join(lines[i:j+1])
        c=re.search(r'return new (\w+)\(',body).group(1)
        if not inbuild(imports.get(c,'app.databinding.'+c)):
            dropped.add(c);i=j+1;continue
        kept+=1
    out.append(l);i+=1
still=set()
for ln in out:
    for c in re.findall(r'return new (\w+)\(',ln): still.add(c)
final=[l for l in out if not (re.match(r'import app\.databinding\.(\w+);',l) and re.match(r'import app\.databinding\.(\w+);',l).group(1) not in still)]
print('cases kept',kept,'dropped',len(dropped))
if '-n' not in sys.argv:
    open(P,'w').write('\n'.join(final))
