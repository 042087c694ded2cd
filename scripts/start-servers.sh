#!/usr/bin/env bash
# Starts the stand-in servers (stubs/server) on this machine, in the foreground: the app server on
# port ${1:-8686}. Point the app at it with -Dapp.server.url=http://127.0.0.1:<port>/app/.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q compile dependency:build-classpath -Dmdep.outputFile=target/server-cp.txt -Dmdep.includeScope=compile
exec java -cp "target/classes:$(cat target/server-cp.txt)" server.AppServer "${1:-8686}"
