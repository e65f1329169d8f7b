#!/usr/bin/env python3
"""Stand-in for the app's backend: a small working replacement, written from
app/listeners/ApiService.java and its callers. Python 3 standard library only.

Start:  python3 stubs/backend.py [port]      (port defaults to 8321; binds 127.0.0.1)
The app reaches it through ApiClientBuilder (system property gujarati.api.url,
default http://localhost:8321/).

State lives in memory and is lost when the process ends. The Authorization
header (the token) names the user; history, favourites and game totals are kept
per token. Every answer is JSON; an app endpoint answers HTTP 200 with a
"status" of "success" or "failed", 401 without an Authorization header where one
is needed, 404 for a path it does not serve.

  POST w_api/v2/save_history/{word}/{packageName}/      -> status, message
  GET  w_api/v2/get_history_list/{packageName}/         -> status, data: [{id, object_id}] newest first
  POST w_api/v2/save_favorite/{word}/{wordId}/{packageName}/ -> status, message (toggles the word)
  POST w_api/delete_history/{id}/{packageName}/         -> status, message ({id} = object_id or id)
  POST w_api/delete_favorite/{id}/{packageName}/        -> status, message ({id} = the word id)
  POST w_api/game_request/{total}/{correct}/{inCorrect}/ -> rank_list: [{rank, user_email, ...}], your_rank
  POST w_api/login/{email}/                             -> status, message (makes a code)
  POST w_api/otp/{email}/{otp}/                         -> status, token (right code) / status failed
  POST w_api/v2/avatar-upload/  multipart, part "image" -> status, message

login and otp are a plain sign-in stand-in: login makes a random 5-digit code
for the e-mail and prints "OTP for <email>: <code>" on this console; otp with
that code answers status "success" and the e-mail's token (the same token on
every sign-in of that e-mail) and then forgets the code.

game_request stores the caller's latest totals (the app sends its running
totals). The ranking holds every signed-in user who has sent totals, ordered by
correct answers (then fewer wrong answers, then e-mail); rank counts from 1 and
users with equal scores share a rank. your_rank is the caller's index in
rank_list counted from 0 (the app scrolls the list to that index), 0 when the
caller is not in it.

Test only: GET /_test/otp?email=... answers {"email", "otp"} with the code that
login made for that e-mail, so automated tests can sign in; it is not part of
the app's API.
"""

import json
import random
import secrets
import sys
import threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, unquote, urlsplit

lock = threading.Lock()
users = {}       # token -> {"history": [{"id", "object_id"}], "favorites": {word_id: word}, "games": dict or None}
codes = {}       # email -> pending 5-digit code
tokens = {}      # email -> token
emails = {}      # token -> email
next_id = [1]    # history entry ids


def user(token):
    return users.setdefault(token, {"history": [], "favorites": {}, "games": None, "avatar": None})


def ok(message=None, **fields):
    body = {"status": "success"}
    if message is not None:
        body["message"] = message
    body.update(fields)
    return 200, body


def failed(message):
    return 200, {"status": "failed", "message": message}


def save_history(token, word, package):
    u = user(token)
    u["history"] = [e for e in u["history"] if e["object_id"] != word]
    u["history"].insert(0, {"id": next_id[0], "object_id": word})
    next_id[0] += 1
    return ok("History saved")


def get_history_list(token, package):
    return ok(data=list(user(token)["history"]))


def save_favorite(token, word, word_id, package):
    favorites = user(token)["favorites"]
    if word_id in favorites:
        del favorites[word_id]
        return ok("Favorite removed")
    favorites[word_id] = word
    return ok("Favorite saved")


def delete_history(token, entry, package):
    u = user(token)
    kept = [e for e in u["history"] if e["object_id"] != entry and str(e["id"]) != entry]
    if len(kept) == len(u["history"]):
        return failed("No such history entry")
    u["history"] = kept
    return ok("History deleted")


def delete_favorite(token, word_id, package):
    favorites = user(token)["favorites"]
    if favorites.pop(word_id, None) is None:
        return failed("No such favorite")
    return ok("Favorite deleted")


def game_request(token, total, correct, wrong):
    try:
        games = {"total": int(total), "correct": int(correct), "incorrect": int(wrong)}
    except ValueError:
        return failed("Totals must be numbers")
    user(token)["games"] = games
    players = [(emails[t], u["games"]) for t, u in users.items() if t in emails and u["games"] is not None]
    players.sort(key=lambda p: (-p[1]["correct"], p[1]["incorrect"], p[0]))
    rank_list = []
    your_rank = 0
    for index, (email, g) in enumerate(players):
        rank = index + 1
        if index > 0 and (g["correct"], g["incorrect"]) == (players[index - 1][1]["correct"], players[index - 1][1]["incorrect"]):
            rank = rank_list[-1]["rank"]
        rank_list.append({"rank": rank, "user_email": email, "total": g["total"],
                          "correct": g["correct"], "incorrect": g["incorrect"]})
        if email == emails.get(token):
            your_rank = index
    return ok(rank_list=rank_list, your_rank=your_rank)


def login(email):
    code = "%05d" % random.randint(0, 99999)
    codes[email] = code
    print("OTP for %s: %s" % (email, code), flush=True)
    return ok("Verification code sent")


def otp(email, code):
    if email not in codes or codes[email] != code:
        return failed("Verification code is wrong")
    del codes[email]
    token = tokens.get(email)
    if token is None:
        token = secrets.token_hex(16)
        tokens[email] = token
        emails[token] = email
    return ok(token=token)


def multipart_files(content_type, body):
    """Parts of a multipart/form-data body as {name: (filename, bytes)}."""
    boundary = None
    for param in content_type.split(";")[1:]:
        key, _, value = param.strip().partition("=")
        if key.lower() == "boundary":
            boundary = value.strip('"')
    if not boundary:
        return {}
    parts = {}
    for chunk in body.split(b"--" + boundary.encode())[1:]:
        if chunk.startswith(b"--"):
            break
        head, _, data = chunk.partition(b"\r\n\r\n")
        if data.endswith(b"\r\n"):
            data = data[:-2]
        name = filename = None
        for line in head.decode("utf-8", "replace").split("\r\n"):
            if line.lower().startswith("content-disposition:"):
                for item in line.split(";")[1:]:
                    key, _, value = item.strip().partition("=")
                    if key == "name":
                        name = value.strip('"')
                    elif key == "filename":
                        filename = value.strip('"')
        if name is not None:
            parts[name] = (filename, data)
    return parts


# (method, path segments; "{}" is a path parameter, needs Authorization, handler)
ROUTES = [
    ("POST", ["w_api", "v2", "save_history", "{}", "{}"], True, save_history),
    ("GET", ["w_api", "v2", "get_history_list", "{}"], True, get_history_list),
    ("POST", ["w_api", "v2", "save_favorite", "{}", "{}", "{}"], True, save_favorite),
    ("POST", ["w_api", "delete_history", "{}", "{}"], True, delete_history),
    ("POST", ["w_api", "delete_favorite", "{}", "{}"], True, delete_favorite),
    ("POST", ["w_api", "game_request", "{}", "{}", "{}"], True, game_request),
    ("POST", ["w_api", "login", "{}"], False, login),
    ("POST", ["w_api", "otp", "{}", "{}"], False, otp),
]


class Handler(BaseHTTPRequestHandler):
    def answer(self, code, body):
        data = json.dumps(body, ensure_ascii=False).encode("utf-8")
        self.send_response(code)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def handle_request(self, method):
        url = urlsplit(self.path)
        length = int(self.headers.get("Content-Length") or 0)
        body = self.rfile.read(length) if length else b""
        # split before decoding: a path parameter may hold an encoded "/"
        segments = [unquote(s) for s in url.path.strip("/").split("/")]
        token = self.headers.get("Authorization")
        with lock:
            if method == "GET" and segments == ["_test", "otp"]:
                email = parse_qs(url.query).get("email", [""])[0]
                if email not in codes:
                    return self.answer(404, {"status": "failed", "message": "No code for " + email})
                return self.answer(200, {"email": email, "otp": codes[email]})
            if method == "POST" and segments == ["w_api", "v2", "avatar-upload"]:
                if token is None:
                    return self.answer(401, {"status": "failed", "message": "Authorization required"})
                image = multipart_files(self.headers.get("Content-Type", ""), body).get("image")
                if image is None:
                    return self.answer(*failed("No image part"))
                user(token)["avatar"] = image
                return self.answer(*ok("Avatar uploaded"))
            for route_method, pattern, needs_token, handler in ROUTES:
                if route_method != method or len(pattern) != len(segments):
                    continue
                if any(p != "{}" and p != s for p, s in zip(pattern, segments)):
                    continue
                params = [s for p, s in zip(pattern, segments) if p == "{}"]
                if needs_token:
                    if token is None:
                        return self.answer(401, {"status": "failed", "message": "Authorization required"})
                    params.insert(0, token)
                return self.answer(*handler(*params))
        self.answer(404, {"status": "failed", "message": "Not found"})

    def do_GET(self):
        self.handle_request("GET")

    def do_POST(self):
        self.handle_request("POST")


def main():
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8321
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    print("Backend stand-in listening on http://127.0.0.1:%d/" % port, flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    main()
