"""Stand-in for the item server: answers form posts from the items of a JSON file."""
import json
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qs

items = json.load(open(sys.argv[2]))


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        form = parse_qs(self.rfile.read(int(self.headers['Content-Length'])).decode())
        ids = form.get('ids', [''])[0].split(':') + form.get('id', [])
        found = [i for i in items if [i['category']] == form.get('category') or str(i['id']) in ids]
        if self.path == '/want':
            for i in found:
                i['wants'] = i.get('wants', 0) + 1
        self.send_response(200)
        self.end_headers()
        self.wfile.write((str(len(found)) if self.path == '/num' else json.dumps(found)).encode())


HTTPServer(('127.0.0.1', int(sys.argv[1])), Handler).serve_forever()
