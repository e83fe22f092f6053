#!/usr/bin/env bash
# Runs a command with the backend stand-in (stubs/server) running: bash stubs/server/with-server.sh CMD [ARGS...]
# From the repo root. Builds the server into target/server/classes, makes its TLS key pair and the trust store
# for the app's JVM (once), starts it on 127.0.0.1:80 and :443 (or on the address in STUB_ADDR), waits for it,
# runs CMD, stops it, and exits with CMD's status. Server log: target/server/server.log.
set -u
cd "$(dirname "$0")/../.."
OUT=target/server
HOSTS="wallet.example api.example wallet-api.example api.wallet.example jcqb.example update.example upload.example pay-server.example backend.example wallet-server.example"
mkdir -p "$OUT/classes"

javac -encoding UTF-8 -d "$OUT/classes" stubs/server/src/stubserver/*.java || exit 1

if [ ! -f "$OUT/server.p12" ] || [ ! -f "$OUT/truststore.p12" ]; then
	rm -f "$OUT/server.p12" "$OUT/truststore.p12" "$OUT/server.crt"
	SAN="IP:127.0.0.1"
	for h in $HOSTS; do SAN="$SAN,DNS:$h"; done
	keytool -genkeypair -alias stubserver -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=wallet.example" \
		-ext "SAN=$SAN" -keystore "$OUT/server.p12" -storetype PKCS12 -storepass changeit -keypass changeit -noprompt >/dev/null || exit 1
	keytool -exportcert -alias stubserver -keystore "$OUT/server.p12" -storetype PKCS12 -storepass changeit -rfc -file "$OUT/server.crt" >/dev/null || exit 1
	keytool -importcert -alias stubserver -file "$OUT/server.crt" -keystore "$OUT/truststore.p12" -storetype PKCS12 \
		-storepass changeit -noprompt >/dev/null || exit 1
fi

answers() {
	curl -s -o /dev/null --max-time 2 "http://${STUB_ADDR:-127.0.0.1}:80/stub/reset"
}

# A stand-in left running by an earlier run (its pid is in server.pid) holds the ports: stop it first.
if [ -f "$OUT/server.pid" ]; then
	OLD=$(cat "$OUT/server.pid")
	if grep -q stubserver.Server "/proc/$OLD/cmdline" 2>/dev/null; then
		kill "$OLD" 2>/dev/null
		for i in $(seq 1 20); do kill -0 "$OLD" 2>/dev/null || break; sleep 0.5; done
	fi
	rm -f "$OUT/server.pid"
fi

java -cp "$OUT/classes" stubserver.Server stubs/server/seed.txt "$OUT/server.p12" changeit >"$OUT/server.log" 2>&1 &
SERVER=$!
echo $SERVER >"$OUT/server.pid"
trap 'kill $SERVER 2>/dev/null; wait $SERVER 2>/dev/null; rm -f "$OUT/server.pid"' EXIT

for i in $(seq 1 60); do
	if answers; then break; fi
	if ! kill -0 $SERVER 2>/dev/null; then echo "backend stand-in failed to start, see $OUT/server.log" >&2; exit 1; fi
	sleep 0.5
done
answers || { echo "backend stand-in does not answer, see $OUT/server.log" >&2; exit 1; }

"$@"
exit $?
