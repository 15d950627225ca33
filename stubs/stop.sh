#!/usr/bin/env bash
# Stops the replacement backend that stubs/start.sh started.
run="${1:-$(cd "$(dirname "$0")" && pwd)/../target/stubs-run}"
[ -f "$run/server.pid" ] && kill "$(cat "$run/server.pid")" 2>/dev/null
rm -f "$run/server.pid"
exit 0
