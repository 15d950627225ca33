#!/usr/bin/env bash
# Starts the replacement backend (stubs/server.py) for the app's host names on this machine:
# writes the hosts file and the https certificate and trust store that the JVM is pointed at
# (-Djdk.net.hosts.file, -Djavax.net.ssl.trustStore), then starts the server. Stop it with
# stubs/stop.sh. The run folder is target/stubs-run unless given.
set -euo pipefail
here="$(cd "$(dirname "$0")" && pwd)"
run="${1:-$here/../target/stubs-run}"
mkdir -p "$run"
hosts="checkndial.example directory-api.example directory-host.example api.app.example images.app.example api.example"
echo "127.0.0.1 $hosts" > "$run/hosts"
if [ ! -f "$run/truststore.jks" ]; then
  openssl req -x509 -newkey rsa:2048 -nodes -days 365 -subj "/CN=api.example" \
    -addext "subjectAltName=DNS:api.example,DNS:directory-api.example" -keyout "$run/server.key" -out "$run/server.pem" 2>/dev/null
  keytool -importcert -noprompt -alias backend -file "$run/server.pem" \
    -keystore "$run/truststore.jks" -storepass changeit >/dev/null
fi
"$here/stop.sh" "$run" || true
nohup python3 "$here/server.py" "$run" > "$run/server.log" 2>&1 &
echo $! > "$run/server.pid"
for _ in $(seq 50); do
  grep -q "backend ready" "$run/server.log" 2>/dev/null && exit 0
  sleep 0.2
done
cat "$run/server.log"; exit 1
