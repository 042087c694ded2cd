#!/usr/bin/env bash
# Starts the stand-in servers (stubs/server) on this machine, in the foreground: the app server on
# port ${1:-8686} and the presence server (socket.io) on the next port. Point the app at them with
# -Dapp.server.url=http://127.0.0.1:<port>/app/ and -Dapp.online.url=http://127.0.0.1:<port+1>/.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q compile dependency:build-classpath -Dmdep.outputFile=target/server-cp.txt -Dmdep.includeScope=compile
exec java -cp "target/classes:$(cat target/server-cp.txt)" server.AppServer "${1:-8686}"
