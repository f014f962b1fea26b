#!/usr/bin/env bash
# On an Arm machine: installs qemu-user-static and the amd64 libraries that Debian's x86-64 JRE needs,
# and unpacks that JRE (never installs it: the amd64 JDK folder may be a link to the Arm one) into
# /opt/x86-64-jre, where build/x86-64/bin/java runs it. ObjectBox's native library is x86-64 only.
set -euo pipefail
jre=/opt/x86-64-jre
[ -x "$jre/usr/lib/jvm/java-17-openjdk-amd64/bin/java" ] && command -v qemu-x86_64-static >/dev/null && exit 0
dpkg --add-architecture amd64
apt-get update -qq
apt-get install -y -qq qemu-user-static libc6:amd64 zlib1g:amd64 libstdc++6:amd64 libgcc-s1:amd64 \
  libfreetype6:amd64 libfontconfig1:amd64 libharfbuzz0b:amd64 liblcms2-2:amd64 libjpeg62-turbo:amd64 \
  libasound2:amd64 libcups2:amd64 libnss3:amd64 libpcsclite1:amd64
tmp=$(mktemp -d)
(cd "$tmp" && apt-get download openjdk-17-jre-headless:amd64)
rm -rf "$jre" && mkdir -p "$jre"
dpkg-deb -x "$tmp"/openjdk-17-jre-headless_*_amd64.deb "$jre"
rm -rf "$tmp"
# its configuration links point into /etc, where only the Arm JDK's files are: point them at its own
find "$jre/usr/lib/jvm" -lname '/etc/java-17-openjdk/*' | while read -r link; do ln -sfn "$jre$(readlink "$link")" "$link"; done
