#!/usr/bin/env python3
"""Stand-in for the organiser's expo web service and for the Twitter search that the app reads.

Neither server can be had here, so this small program answers the calls the app makes, on
127.0.0.1 at the port given: python3 stubs/expo_service.py PORT

It builds the sample event's SQLite database from schema.sql and sample_event.sql at start, and
keeps its own state (contacts, each contact's expo plan and itinerary, buzz, tweets) in memory,
starting from service_data.json. Expo service answers are a UTF-8 byte-order mark followed by the
JSON, as the app drops the first character before it parses; the Twitter search answers plain
JSON, as that API does.
"""
import json
import os
import sqlite3
import sys
import tempfile
import threading
import uuid
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import unquote, unquote_plus, urlsplit, parse_qs

HERE = os.path.dirname(os.path.abspath(__file__))
SERVICE_PATH = "/ExpoService/ExpoService.svc/"


def build_database():
    fd, path = tempfile.mkstemp(suffix=".sqlite")
    os.close(fd)
    db = sqlite3.connect(path)
    for name in ("schema.sql", "sample_event.sql"):
        with open(os.path.join(HERE, name), encoding="utf-8") as f:
            db.executescript(f.read())
    db.commit()
    booths = {row[0] for row in db.execute("SELECT BoothID FROM Booth")}
    sessions = {row[0] for row in db.execute("SELECT SessionID FROM Session")}
    db.close()
    with open(path, "rb") as f:
        content = f.read()
    os.remove(path)
    return content, booths, sessions


class ExpoService:
    def __init__(self):
        with open(os.path.join(HERE, "service_data.json"), encoding="utf-8") as f:
            data = json.load(f)
        self.database, self.booths, self.sessions = build_database()
        self.event_id = data["EventID"]
        self.chirpe_event_id = data["ChirpeEventID"]
        self.contacts = data["contacts"]
        self.plans = {k: set(v) for k, v in data["expoPlans"].items()}
        self.itineraries = {k: set(v) for k, v in data["itineraries"].items()}
        self.buzz = data["buzz"]
        self.tweets = data["tweets"]
        self.service_sessions = set()
        self.lock = threading.Lock()

    def contact(self, **match):
        for c in self.contacts:
            if all(c[k].lower() == v.lower() for k, v in match.items()):
                return c
        return None

    @staticmethod
    def ids(text, known):
        ids = {int(i) for i in text.split(",") if i.strip().isdigit()}
        return ids & known

    def call(self, op, args):
        """Answers one service call: (status, Records) or (status, whole answer)."""
        if op == "getChirpESqlDB":
            return (200, self.database) if args[1:2] == [self.event_id] else (404, "unknown event")
        if op == "getSession":
            session_id = uuid.uuid4().hex
            self.service_sessions.add(session_id)
            return 200, {"a2zRootNode": {"SessionID": session_id}}
        if not args or args[0] not in self.service_sessions:
            return 401, "no such session"
        if op == "doLoginWithBadgeID":
            c = self.contact(BadgeID=args[3]) if args[1] == self.event_id else None
        elif op == "doLogin" and args[8] == "7":
            c = self.contact(Email=args[4])
            c = c if c and c["Password"] == args[2] else None
        elif op == "doLogin":
            c = self.contact(ECode=args[6])
        elif op == "getContactDetails":
            c = self.contact(ContactID=args[1])
            return (200, {"ContactFName": c["FirstName"], "ContactLName": c["LastName"]}) if c else (404, "no such contact")
        elif op == "CreateContact":
            email, password, first, last = args[1:5]
            if self.contact(Email=email):
                return 200, "0"
            contact_id = str(max(int(c["ContactID"]) for c in self.contacts) + 1)
            self.contacts.append({"ContactID": contact_id, "BadgeID": "", "ECode": "", "Email": email,
                                  "Password": password, "FirstName": first, "LastName": last})
            return 200, contact_id
        elif op in ("getMyExpoPlan", "addToExpoPlan", "removeFromExpoPlan"):
            if args[1] != self.event_id or not self.contact(ContactID=args[2]):
                return 404, "no such contact or event"
            plan = self.plans.setdefault(args[2], set())
            if op == "addToExpoPlan":
                plan |= self.ids(args[3], self.booths)
            elif op == "removeFromExpoPlan":
                plan -= self.ids(args[3], self.booths)
            return 200, [{"BoothID": b} for b in sorted(plan)]
        elif op in ("getMyItinerary", "addToItinerary", "removeFromItinerary"):
            contact_id = args[6] if op == "getMyItinerary" else args[1]
            if not self.contact(ContactID=contact_id):
                return 404, "no such contact"
            itinerary = self.itineraries.setdefault(contact_id, set())
            if op == "addToItinerary":
                itinerary |= self.ids(args[2], self.sessions)
            elif op == "removeFromItinerary":
                itinerary -= self.ids(args[2], self.sessions)
            return 200, [{"SessionID": s} for s in sorted(itinerary)]
        elif op == "getChirpEBuzz":
            if args[1] != self.chirpe_event_id:
                return 404, "unknown event"
            size, page = int(args[2]), int(args[3])
            newest = sorted(self.buzz, key=lambda m: m["Posted"], reverse=True)
            return 200, [{"Message": m["Message"], "Sender": m["Sender"]}
                         for m in newest[(page - 1) * size:page * size]]
        else:
            return 404, "unknown call"
        return 200, c["ContactID"] if c else "0"

    def search(self, query):
        q = query.lower()
        return {"results": [t for t in self.tweets if q in t["text"].lower()]}


class Handler(BaseHTTPRequestHandler):
    service = None

    def do_GET(self):
        url = urlsplit(self.path)
        try:
            if url.path == "/search.json":
                query = parse_qs(url.query).get("q", [""])[0]
                return self.send(200, json.dumps(self.service.search(query)).encode("utf-8"))
            if not url.path.startswith(SERVICE_PATH):
                return self.send(404, b"not found")
            op, *args = url.path[len(SERVICE_PATH):].split("/")
            args = [unquote_plus(a) if op == "getSession" else unquote(a) for a in args]
            with self.service.lock:
                status, result = self.service.call(op, args)
        except (IndexError, ValueError) as e:
            status, result = 400, "bad request: %s" % e
        if isinstance(result, bytes):
            return self.send(status, result, "application/octet-stream")
        if status == 200 and op != "getSession":
            result = {"a2zRootNode": {"Data": {"Records": result}}}
        self.send(status, ("\ufeff" + json.dumps(result)).encode("utf-8"))

    def send(self, status, body, content_type="application/json; charset=utf-8"):
        self.send_response(status)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def log_message(self, format, *args):
        pass


if __name__ == "__main__":
    Handler.service = ExpoService()
    server = ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1])), Handler)
    print("expo service stand-in on http://127.0.0.1:%s" % sys.argv[1], flush=True)
    server.serve_forever()
